/*
 * Immutable column coordinates with value equality on x and z; pack gives the same pair as a long
 * key without creating an object.
 */
package unnamed;

/**
 * The x and z of a chunk column, packed into one long for the maps keyed by chunk.
 */
public final class ChunkPos {
    public final int x;
    public final int z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public static long pack(int x, int z) {
        // x fills the low 32 bits and z the high 32, each masked so that a negative x cannot
        // spread sign bits into z; pack(-1, 2) is 0x00000002FFFFFFFF.
        return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
    }

    public static String decodeString(String text) {
        return text;
    }

    @Override
    public int hashCode() {
        // Mixes both coordinates with multiplies and an xor; equal positions always hash alike, as
        // equals requires.
        return 1664525 * this.x + 1013904223 ^ 1664525 * (this.z ^ -559038737) + 1013904223;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChunkPos && ((ChunkPos) other).x == this.x && ((ChunkPos) other).z == this.z;
    }

    @Override
    public String toString() {
        return "[" + this.x + ", " + this.z + "]";
    }
}
