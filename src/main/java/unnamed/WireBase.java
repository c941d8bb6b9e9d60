/*
 * Static helpers mask a metadata value down to its low two bits, giving a direction from 0 to 3;
 * e.g. metadata 14, binary 1110, gives 2. All three methods are aliases of that one mask.
 */
package unnamed;

/**
 * A block that faces one of the four horizontal directions, kept in the low two bits of its metadata (the bed and
 * the cocoa pod keep their other state in the bits above).
 */
public abstract class WireBase extends BlockState {

    public WireBase(Material2 material) {
        super(material);
    }

    public static int getDirection(int meta) {
        return meta & 3;
    }

    public static int getDirectionIndex(int meta) {
        return getDirection(meta);
    }

    public static int getIndex(int meta) {
        return getDirection(meta);
    }
}
