/*
 * Places a one-column structure with a layered cap at a base position. canStayAt draws a height,
 * tests the space with canStayOn, requires Block.GRASS, Block.DIRT or Block.PODZOL below, then
 * lays Block.LEAVES_THICK layers and the Block.TRUNK column, each only into air or replaceable
 * plants.
 */
package unnamed;

import java.util.Random;

public final class TallTreeFeature extends AbstractBlockBase {

    private boolean extraHeight;

    private static final String EMPTY = "";

    public TallTreeFeature(boolean notifyChanges, boolean extraHeight) {
        super(notifyChanges);
        this.extraHeight = extraHeight;
    }

    @Override
    public boolean canStayAt(World2 level, Random random, int x, int y, int z) {
        // Base height is 5 to 7; extraHeight adds 0 to 6 more, for up to 13.
        int height = random.nextInt(3) + 5;
        if (extraHeight) {
            height += random.nextInt(7);
        }

        boolean canGrow = true;
        if (y >= 1 && y + height + 1 <= 256) {
            // check that the space the tree needs is free
            for (int checkY = y; checkY <= y + 1 + height; checkY++) {
                int radius = 1;
                if (checkY == y) {
                    radius = 0;
                }

                if (checkY >= y + 1 + height - 2) {
                    radius = 2;
                }

                for (int checkX = x - radius; checkX <= x + radius && canGrow; checkX++) {
                    for (int checkZ = z - radius; checkZ <= z + radius && canGrow; checkZ++) {
                        if (checkY >= 0 && checkY < 256) {
                            if (!canStayOn(level.getBlock(checkX, checkY, checkZ))) {
                                canGrow = false;
                            }
                        } else {
                            canGrow = false;
                        }
                    }
                }
            }

            if (!canGrow) {
                return false;
            }
            BlockState ground = level.getBlock(x, y - 1, z);
            if (ground != Block.GRASS && ground != Block.DIRT && ground != Block.PODZOL || y >= 256 - height - 1) {
                return false;
            }
            setMetaDefault(level, x, y - 1, z, Block.DIRT);

            // crown over the top three layers, corners left out at random
            for (int leafY = y - 3 + height; leafY <= y + height; leafY++) {
                // relativeY runs -3 to 0 and Java division truncates toward zero, so radius is 2
                // for -3 and -2 and 1 for -1 and 0: two 5x5 layers under two 3x3 layers.
                int relativeY = leafY - (y + height);
                int radius = 1 - relativeY / 2;

                for (int leafX = x - radius; leafX <= x + radius; leafX++) {
                    int offsetX = leafX - x;

                    for (int leafZ = z - radius; leafZ <= z + radius; leafZ++) {
                        BlockState current;
                        // Corner cells are kept only when nextInt(2) is nonzero and never on the
                        // top layer; short-circuiting draws only for corners, so other cells
                        // consume no randomness.
                        if ((Math.abs(offsetX) != radius || Math.abs(leafZ - z) != radius || random.nextInt(2) != 0 && relativeY != 0)
                                && ((current = level.getBlock(leafX, leafY, leafZ)).getMaterial() == Material.AIR
                                || current.getMaterial() == Material2.REPLACEABLE_PLANT)) {
                            setMetaByFlag(level, leafX, leafY, leafZ, Block.LEAVES_THICK, 2);
                        }
                    }
                }
            }

            // The column is laid after the cap, so its upper three levels share cells with the cap
            // and are set only if those cells are then air or a replaceable plant.
            for (int step = 0; step < height; step++) {
                BlockState current = level.getBlock(x, y + step, z);
                if (current.getMaterial() == Material.AIR || current.getMaterial() == Material2.REPLACEABLE_PLANT) {
                    setMetaByFlag(level, x, y + step, z, Block.TRUNK, 2);
                }
            }

            return true;
        }
        return false;
    }
}
