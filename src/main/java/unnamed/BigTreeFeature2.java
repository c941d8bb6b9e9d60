/*
 * Builds a large tree-like structure at a base position when space and ground allow. canStayAt
 * draws a height, tests a stepped column with canStayOn, turns the ground under a 2x2 footprint
 * into Block.DIRT and stacks a 2x2 Block.LEAVES column that may shift sideways near the top.
 * Block.ROOT layers and random side columns with caps are then added around its last level through
 * placeIfAir.
 */
package unnamed;

import java.util.Random;

public final class BigTreeFeature2 extends AbstractBlockBase {

    private static final String EMPTY = "";

    public BigTreeFeature2(boolean notifyChanges) {
        super(notifyChanges);
    }

    /**
     * Sets Block.ROOT only where the material is air, so column blocks already placed are never
     * overwritten.
     */
    private void placeIfAir(World2 level, int x, int y, int z) {
        if (level.getBlock(x, y, z).getMaterial() == Material.AIR) {
            setMetaByFlag(level, x, y, z, Block.ROOT, 1);
        }
    }

    @Override
    public boolean canStayAt(World2 level, Random random, int x, int y, int z) {
        // Height is 6 to 9 and is drawn before any check, so a rejected position still consumes
        // two draws from the Random.
        int height = random.nextInt(3) + random.nextInt(2) + 6;
        boolean canGrow = true;
        if (y >= 1 && y + height + 1 <= 256) {
            // check that the space the tree needs is free
            for (int checkY = y; checkY <= y + 1 + height; checkY++) {
                // The checked square is radius 0 at the base, 1 in the middle and 2 for the top
                // three layers; with height 6 and y 64 that is layer 64 alone, 65 to 68 at 3x3 and
                // 69 to 71 at 5x5.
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
            // Combined with the range test above, y + height + 1 must be below 256.
            if (ground != Block.GRASS && ground != Block.DIRT || y >= 256 - height - 1) {
                return false;
            }
            setMetaDefault(level, x, y - 1, z, Block.DIRT);
            setMetaDefault(level, x + 1, y - 1, z, Block.DIRT);
            setMetaDefault(level, x + 1, y - 1, z + 1, Block.DIRT);
            setMetaDefault(level, x, y - 1, z + 1, Block.DIRT);
            // bendStart is height minus 0 to 3 and bendSteps is 0 to 2: height 8, bendStart 6 and
            // bendSteps 2 shift the column one cell at steps 6 and 7, while bendSteps 0 keeps it
            // straight.
            int direction = random.nextInt(4);
            int bendStart = height - random.nextInt(4);
            int bendSteps = 2 - random.nextInt(3);
            int trunkX = x;
            int trunkZ = z;
            int topY = 0;

            // 2x2 trunk, shifted sideways near the top
            for (int step = 0; step < height; step++) {
                int currentY = y + step;
                if (step >= bendStart && bendSteps > 0) {
                    trunkX += DirectionTables.dirX[direction];
                    bendSteps--;
                    trunkZ += DirectionTables.dirZ[direction];
                }

                // Only the corner cell is tested, and topY ends at the highest level actually
                // placed.
                BlockState current = level.getBlock(trunkX, currentY, trunkZ);
                if (current.getMaterial() == Material.AIR || current.getMaterial() == Material2.REPLACEABLE_PLANT) {
                    setMetaByFlag(level, trunkX, currentY, trunkZ, Block.LEAVES, 1);
                    setMetaByFlag(level, trunkX + 1, currentY, trunkZ, Block.LEAVES, 1);
                    setMetaByFlag(level, trunkX, currentY, trunkZ + 1, Block.LEAVES, 1);
                    setMetaByFlag(level, trunkX + 1, currentY, trunkZ + 1, Block.LEAVES, 1);
                    topY = currentY;
                }
            }

            // dx is mirrored as 1 - dx, so offsets run -2 to 3 around the 2x2 column: a full 6x6
            // one level below topY, and one level above with (-2,-2), (-2,-1), (-1,-2) and their
            // mirrors skipped to round the corners.
            for (int dx = -2; dx <= 0; dx++) {
                for (int dz = -2; dz <= 0; dz++) {
                    int below = -1;
                    placeIfAir(level, trunkX + dx, topY + below, trunkZ + dz);
                    placeIfAir(level, 1 + trunkX - dx, topY + below, trunkZ + dz);
                    placeIfAir(level, trunkX + dx, topY + below, 1 + trunkZ - dz);
                    placeIfAir(level, 1 + trunkX - dx, topY + below, 1 + trunkZ - dz);
                    if ((dx > -2 || dz > -1) && (dx != -1 || dz != -2)) {
                        int above = 1;
                        placeIfAir(level, trunkX + dx, topY + above, trunkZ + dz);
                        placeIfAir(level, 1 + trunkX - dx, topY + above, trunkZ + dz);
                        placeIfAir(level, trunkX + dx, topY + above, 1 + trunkZ - dz);
                        placeIfAir(level, 1 + trunkX - dx, topY + above, 1 + trunkZ - dz);
                    }
                }
            }

            if (random.nextBoolean()) {
                placeIfAir(level, trunkX, topY + 2, trunkZ);
                placeIfAir(level, trunkX + 1, topY + 2, trunkZ);
                placeIfAir(level, trunkX + 1, topY + 2, trunkZ + 1);
                placeIfAir(level, trunkX, topY + 2, trunkZ + 1);
            }

            // An 8x8 layer at topY keeps only cells with dx or dz within -2 to 2; (4, 3) is
            // skipped and (4, 2) is kept.
            for (int dx = -3; dx <= 4; dx++) {
                for (int dz = -3; dz <= 4; dz++) {
                    if ((dx != -3 || dz != -3)
                            && (dx != -3 || dz != 4)
                            && (dx != 4 || dz != -3)
                            && (dx != 4 || dz != 4)
                            && (Math.abs(dx) < 3 || Math.abs(dz) < 3)) {
                        placeIfAir(level, trunkX + dx, topY, trunkZ + dz);
                    }
                }
            }

            // random branches around the trunk, each with a small crown
            for (int dx = -1; dx <= 2; dx++) {
                for (int dz = -1; dz <= 2; dz++) {
                    // Candidates are the 12 ring cells around the 2x2 centre, each taken on a
                    // one-in-three draw; centre cells skip the draw by short-circuit.
                    if ((dx < 0 || dx > 1 || dz < 0 || dz > 1) && random.nextInt(3) <= 0) {
                        int branchLength = random.nextInt(3) + 2;

                        for (int branchStep = 0; branchStep < branchLength; branchStep++) {
                            int branchY = topY - branchStep - 1;
                            setMetaByFlag(level, x + dx, branchY, z + dz, Block.LEAVES, 1);
                        }

                        // Caps centre on the shifted column offset by dx and dz: a 3x3 at topY and
                        // a 5x5 without corners at topY - 1.
                        for (int leafX = -1; leafX <= 1; leafX++) {
                            for (int leafZ = -1; leafZ <= 1; leafZ++) {
                                placeIfAir(level, trunkX + dx + leafX, topY - 0, trunkZ + dz + leafZ);
                            }
                        }

                        for (int leafX = -2; leafX <= 2; leafX++) {
                            for (int leafZ = -2; leafZ <= 2; leafZ++) {
                                if (Math.abs(leafX) != 2 || Math.abs(leafZ) != 2) {
                                    placeIfAir(level, trunkX + dx + leafX, topY - 1, trunkZ + dz + leafZ);
                                }
                            }
                        }
                    }
                }
            }

            return true;
        }
        return false;
    }
}
