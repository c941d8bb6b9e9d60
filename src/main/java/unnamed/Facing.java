package unnamed;

/**
 * The six sides of a block in side-index order (down, up, north, south, west, east) with the offset of the
 * neighbour on each side, both as tables indexed by side and as values.
 */
public enum Facing {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    public static final int[] offsetX = {0, 0, 0, 0, -1, 1};
    public static final int[] offsetY = {-1, 1, 0, 0, 0, 0};
    public static final int[] offsetZ = {0, 0, -1, 1, 0, 0};
    public static final int[] xOffsets = offsetX;
    public static final int[] yOffsets = offsetY;
    public static final int[] zOffsets = offsetZ;
    public static final int[] OFFSET_X = offsetX;
    public static final int[] OFFSET_Y = offsetY;
    public static final int[] OFFSET_Z = offsetZ;
    public static final int[] oppositeSide = {1, 0, 3, 2, 5, 4};
    public static final int[] OPPOSITE = oppositeSide;
    public static final int[] FACING = oppositeSide;
    public static final int[] side = oppositeSide;

    private final int offsetXValue;
    private final int offsetYValue;
    private final int offsetZValue;

    Facing(int x, int y, int z) {
        this.offsetXValue = x;
        this.offsetYValue = y;
        this.offsetZValue = z;
    }

    public static Facing fromIndex(int index) {
        return values()[index % 6];
    }

    public static String decodeString(String text) {
        return text;
    }

    public int getOffsetX() {
        return this.offsetXValue;
    }

    public int getOffsetY() {
        return this.offsetYValue;
    }

    public int getOffsetZ() {
        return this.offsetZValue;
    }

    public int getDx() {
        return this.offsetXValue;
    }

    public int getDy() {
        return this.offsetYValue;
    }

    public int getDz() {
        return this.offsetZValue;
    }
}
