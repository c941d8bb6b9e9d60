/*
 * Reads 4-bit values packed two to a byte from a shared array.
 */
package unnamed;

/**
 * A nibble array of the old chunk format, where a column's values run along the height first: the index is
 * x, then z, then y from the highest bits down, the same order as that format's block ids.
 */
public final class SectionNibbles {
    public final byte[] data;
    private final int depthBits;

    public SectionNibbles(byte[] data, int depthBits) {
        this.data = data;
        this.depthBits = depthBits;
    }

    public int getNibble(int x, int y, int z) {
        // + binds before << and << before |: with depthBits 7, the point (1, 2, 3) gives 2048 +
        // 256 + 3, which is 2307.
        int index = x << this.depthBits + 4 | z << this.depthBits | y;
        int value = this.data[index >> 1];
        // Even indexes take the low four bits and odd ones the high four; masking after the shift
        // drops the sign bits of a negative byte.
        return (index & 1) == 0 ? value & 15 : value >> 4 & 15;
    }
}
