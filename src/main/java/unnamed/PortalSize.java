/*
 * Measures a candidate frame around a position for one axis. The constructor drops to the floor,
 * finds a corner with countAlongAxis along alongDir, and measures width back along sideDir.
 * calculateHeight then counts framed rows, tallying existing portal blocks in airCount. Any failed
 * step clears bottomLeft, so isValid fails; placePortal fills the interior only after isValid
 * passes.
 */
package unnamed;

public final class PortalSize {
    private final World2 world;
    private final int axis;
    private final int sideDir;
    private final int alongDir;
    private int airCount = 0;
    private Point3D bottomLeft;
    private int height;
    private int width;
    private static final String EMPTY = "";

    public PortalSize(final World2 world, final int x, int y, final int z, final int axis) {
        this.world = world;
        this.axis = axis;
        // axis must be 1 or 2, since row 0 of AXIS_DELTAS is empty.
        alongDir = BlockPortal.AXIS_DELTAS[axis][0];
        sideDir = BlockPortal.AXIS_DELTAS[axis][1];
        // Moves down at most 21 blocks to the bottom of the open space.
        int j = y;
        while (y > j - 21 && y > 0 && isReplaceable(world.getBlockAt(x, y - 1, z))) {
            --y;
        }
        // The run length minus one gives the corner offset: two open blocks then obsidian give c =
        // 1, while a run not ended by obsidian gives 0, so c = -1 leaves bottomLeft null.
        final int c = countAlongAxis(x, y, z, alongDir) - 1;
        if (c >= 0) {
            bottomLeft = new Point3D(x + c * DirectionTables.dirX[alongDir], y, z + c * DirectionTables.dirZ[alongDir]);
            // Width outside 2..21 discards the corner.
            if ((width = countAlongAxis(bottomLeft.x, bottomLeft.y, bottomLeft.z, sideDir)) < 2 || width > 21) {
                bottomLeft = null;
                width = 0;
            }
        }
        if (bottomLeft != null) {
            height = calculateHeight();
        }
    }

    public static int getHeight(final PortalSize size) {
        return size.height;
    }

    public boolean isValid() {
        return bottomLeft != null && width >= 2 && width <= 21 && height >= 3 && height <= 21;
    }

    public int calculateHeight() {
        PortalSize b = this;

        // Counts full rows of open blocks framed by obsidian on both sides.
        b.height = 0;
        outer:
        while (b.height < 21) {
            // i is the world y of the row being checked; j and j2 always hold the same column
            // index.
            int i = bottomLeft.y + height;
            int j2;
            int j = j2 = 0;
            while (j2 < width) {
                final int k = bottomLeft.x + j * DirectionTables.dirX[BlockPortal.AXIS_DELTAS[axis][1]];
                final int l = bottomLeft.z + j * DirectionTables.dirZ[BlockPortal.AXIS_DELTAS[axis][1]];
                BlockState block;
                if (!isReplaceable(block = world.getBlockAt(k, i, l))) {
                    break outer;
                }
                // airCount counts existing portal blocks, not air.
                if (block == Block.PORTAL) ++airCount;
                // The first column needs obsidian one step along alongDir past it, and the last
                // column one step along sideDir past it.
                if (j == 0) {
                    block = world.getBlockAt(k + DirectionTables.dirX[BlockPortal.AXIS_DELTAS[axis][0]], i, l + DirectionTables.dirZ[BlockPortal.AXIS_DELTAS[axis][0]]);
                    if (block != Block.obsidian) break outer;
                } else
                if (j == width - 1) {
                    block = world.getBlockAt(k + DirectionTables.dirX[BlockPortal.AXIS_DELTAS[axis][1]], i, l + DirectionTables.dirZ[BlockPortal.AXIS_DELTAS[axis][1]]);
                    if (block != Block.obsidian) break outer;
                }
                ++j;
                j2 = j;
            }
            ++b.height;
        }

        // The row above the counted height must be obsidian across the full width, else height
        // drops to 0.
        int j = 0;
        int j2;
        for (j2 = j; j2 < width; j = ++j2) {
            final int k2 = bottomLeft.x + j * DirectionTables.dirX[BlockPortal.AXIS_DELTAS[axis][1]];
            final int l2 = bottomLeft.y + height;
            final int i2 = bottomLeft.z + j * DirectionTables.dirZ[BlockPortal.AXIS_DELTAS[axis][1]];
            if (world.getBlockAt(k2, l2, i2) != Block.obsidian) { b.height = 0; break; }
        }
        // E.g. a 2-wide frame with 3 open rows and an obsidian lintel returns 3; anything under 3
        // falls through and resets the measurement.
        if (b.height <= 21 && height >= 3) return height;

        bottomLeft = null;
        width = 0;
        height = 0;

        return 0;
    }

    /**
     * Fills width by height blocks from bottomLeft with the axis as metadata; bottomLeft must be
     * non-null.
     */
    public void placePortal() {
        int j;
        int i = j = 0;
        while (i < width) {
            final int k = bottomLeft.x + DirectionTables.dirX[sideDir] * j;
            final int l = bottomLeft.z + DirectionTables.dirZ[sideDir] * j;
            int i2;
            int i1 = i2 = 0;
            while (i1 < height) {
                final int j2 = bottomLeft.y + i2;
                world.setBlockWithMetadata(k, j2, l, Block.PORTAL, axis, 2);
                i1 = ++i2;
            }
            j = ++i;
        }
    }

    // Counts open blocks on an obsidian floor along dir; 0 unless obsidian ends the run.
    public int countAlongAxis(final int x, final int y, final int z, final int dir) {
        int unitZ;
        int unitX = unitZ = dir;
        unitX = DirectionTables.dirX[unitZ];
        unitZ = DirectionTables.dirZ[unitZ];
        int h;
        int i = h = 0;
        BlockState h2;
        // Scans at most 22 blocks, one past the largest allowed width.
        while (i < 22) {
            if (!isReplaceable(h2 = world.getBlockAt(x + unitX * h, y, z + unitZ * h))) break;
            if (world.getBlockAt(x + unitX * h, y - 1, z + unitZ * h) != Block.obsidian) break;
            i = ++h;
        }

        h2 = world.getBlockAt(x + unitX * h, y, z + unitZ * h);

        return (h2 == Block.obsidian) ? h : 0;
    }

    public static int getWidth(final PortalSize size) {
        return size.width;
    }

    /**
     * Fire and portal blocks count as open, so a lit or existing portal can still be measured.
     */
    public boolean isReplaceable(final BlockState block) {
        return block.material == Material2.REPLACEABLE || block == Block.fire || block == Block.PORTAL;
    }

    public static int getAirCount(final PortalSize size) {
        return size.airCount;
    }
}
