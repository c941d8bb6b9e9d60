/*
 * Generates a tree at a given spot. canStayAt first draws a height and checks that the space for
 * the trunk and crown holds only replaceable blocks. It then checks that the block below is grass,
 * dirt or podzol and turns that block to dirt. Next it places crown leaves and the trunk, and,
 * when the vines flag is set, side vines, hanging vines and cocoa. The fields fixed at
 * construction set the base height and the meta values given to logs and leaves.
 */
package unnamed;

import java.util.Random;

public class BigTreeFeature extends AbstractBlockBase {
    /**
     * When true, the trunk gets side vines, the crown gets hanging strands, and tall trees may get
     * cocoa.
     */
    private final boolean vines;
    /**
     * Minimum trunk height; canStayAt adds 0 to 2 to it.
     */
    private final int height;
    /**
     * Passed as the meta of every log block placed.
     */
    private final int depth;
    /**
     * Passed as the meta of every leaves block placed.
     */
    private final int leafRadius;
    private static final String EMPTY = "";

    /**
     * Places a vine with the given meta at the start position, then keeps placing downward while
     * the block below is air, for at most four more, so a strand is one to five blocks long.
     */
    private void placeLogDown(World2 world, int x, int y, int z, int meta) {
        this.setMetaByFlag(world, x, y, z, JavaKeywordConstants.VINE, meta);
        int count = 4;
        --y;

        while(world.getBlockAt(x, y, z).getMaterial() == Material2.AIR && count > 0) {
            --count;
            this.setMetaByFlag(world, x, y, z, JavaKeywordConstants.VINE, meta);
            --y;
        }

    }

    public BigTreeFeature(boolean doBlockNotify) {
        // Defaults: base height 4, meta 0 for logs and leaves, no vines.
        this(doBlockNotify, 4, 0, 0, false);
    }

    public BigTreeFeature(boolean doBlockNotify, int height, int depth, int leafRadius, boolean vines) {
        super(doBlockNotify);
        this.height = height;
        this.depth = depth;
        this.leafRadius = leafRadius;
        this.vines = vines;
    }

    @Override
    public boolean canStayAt(World2 world, Random random, int x, int y, int z) {
        // Example: height 4 and nextInt(3) returning 1 give a five-block trunk.
        int treeHeight = random.nextInt(3) + this.height;
        boolean ok = true;
        // The base must be at least layer 1 so the block below exists, and the column up to one
        // block above the trunk must fit below 256.
        if (y >= 1 && y + treeHeight + 1 <= 256) {
            // Clearance uses radius 0 at the base layer, 1 in the middle and 2 for the top three
            // layers; with y 64 and treeHeight 5, layers 65 to 67 use radius 1 and 68 to 70 use
            // radius 2.
            for(int cy = y; cy <= y + 1 + treeHeight; ++cy) {
                byte radius = 1;
                if (cy == y) {
                    radius = 0;
                }

                if (cy >= y + 1 + treeHeight - 2) {
                    radius = 2;
                }

                // Once ok turns false these loops stop, and the outer loop runs its remaining
                // layers without checking anything.
                for(int bx = x - radius; bx <= x + radius && ok; ++bx) {
                    for(int bz = z - radius; bz <= z + radius && ok; ++bz) {
                        if (cy >= 0 && cy < 256) {
                            BlockState state = world.getBlockAt(bx, cy, bz);
                            if (!this.isReplaceable(state)) {
                                ok = false;
                            }
                        } else {
                            ok = false;
                        }
                    }
                }
            }

            if (!ok) {
                return false;
            } else {
                BlockState below = world.getBlockAt(x, y - 1, z);
                // Blocks are compared by identity with the shared state constants, so only those
                // exact states count as soil.
                if ((below == JavaKeywordConstants.GRASS || below == JavaKeywordConstants.DIRT || below == JavaKeywordConstants.PODZOL) && y < 256 - treeHeight - 1) {
                    // The soil block becomes dirt before anything else is placed, even when the
                    // tree stands on grass.
                    this.setMetaDefault(world, x, y - 1, z, JavaKeywordConstants.DIRT);
                    int offset = 3;
                    byte extra = 0;


                    int dy;
                    int lx;
                    int lz;
                    // The crown spans the top four trunk layers; dx runs from -3 to 0 and Java
                    // division truncates toward zero, so rad is 2, 2, 1, 1 from bottom to top.
                    for(dy = y - offset + treeHeight; dy <= y + treeHeight; ++dy) {
                        int dx = dy - (y + treeHeight);
                        int rad = extra + 1 - dx / 2;

                        for(lx = x - rad; lx <= x + rad; ++lx) {
                            int dx1 = lx - x;

                            for(lz = z - rad; lz <= z + rad; ++lz) {
                                int dz = lz - z;

                                BlockState lstate;
                                // Corners are placed only on the lower three layers and only when
                                // nextInt(2) is non-zero; on the top layer (dx 0) they are always
                                // skipped. The random call is made only for corners, and only air
                                // or existing leaves get leaves.
                                if ((Math.abs(dx1) != rad || Math.abs(dz) != rad || random.nextInt(2) != 0 && dx != 0) && ((lstate = world.getBlockAt(lx, dy, lz)).getMaterial() == Material2.AIR || lstate.getMaterial() == Material2.LEAVES)) {
                                    this.setMetaByFlag(world, lx, dy, lz, JavaKeywordConstants.LEAVES, this.leafRadius);
                                }
                            }
                        }
                    }

                    // The trunk is placed after the leaves, so it replaces leaves in its column;
                    // any other non-air block is left and the trunk continues above it.
                    for(dy = 0; dy < treeHeight; ++dy) {
                        BlockState there;
                        if ((there = world.getBlockAt(x, y + dy, z)).getMaterial() == Material2.AIR || there.getMaterial() == Material2.LEAVES) {
                            this.setMetaByFlag(world, x, y + dy, z, JavaKeywordConstants.LOG, this.depth);
                            // Side vines start one block above the base; each side has a
                            // two-in-three chance and needs air there.
                            if (this.vines && dy > 0) {
                                if (random.nextInt(3) > 0 && world.isAirAt(x - 1, y + dy, z)) {
                                    this.setMetaByFlag(world, x - 1, y + dy, z, JavaKeywordConstants.VINE, 8);
                                }

                                if (random.nextInt(3) > 0 && world.isAirAt(x + 1, y + dy, z)) {
                                    this.setMetaByFlag(world, x + 1, y + dy, z, JavaKeywordConstants.VINE, 2);
                                }

                                if (random.nextInt(3) > 0 && world.isAirAt(x, y + dy, z - 1)) {
                                    this.setMetaByFlag(world, x, y + dy, z - 1, JavaKeywordConstants.VINE, 1);
                                }

                                if (random.nextInt(3) > 0 && world.isAirAt(x, y + dy, z + 1)) {
                                    this.setMetaByFlag(world, x, y + dy, z + 1, JavaKeywordConstants.VINE, 4);
                                }
                            }
                        }
                    }

                    if (this.vines) {
                        // This scan covers the same four layers with rad = 2 - dyOffset/2, giving
                        // 3, 3, 2, 2, which covers the whole crown.
                        for(dy = y - 3 + treeHeight; dy <= y + treeHeight; ++dy) {
                            int dyOffset = dy - (y + treeHeight);
                            int rad = 2 - dyOffset / 2;

                            for(lx = x - rad; lx <= x + rad; ++lx) {
                                for(lz = z - rad; lz <= z + rad; ++lz) {
                                    if (world.getBlockAt(lx, dy, lz).getMaterial() == Material2.LEAVES) {
                                        // Each air neighbour of a leaf gets a one-in-four chance
                                        // of a hanging strand.
                                        if (random.nextInt(4) == 0 && world.getBlockAt(lx - 1, dy, lz).getMaterial() == Material2.AIR) {
                                            this.placeLogDown(world, lx - 1, dy, lz, 8);
                                        }

                                        if (random.nextInt(4) == 0 && world.getBlockAt(lx + 1, dy, lz).getMaterial() == Material2.AIR) {
                                            this.placeLogDown(world, lx + 1, dy, lz, 2);
                                        }

                                        if (random.nextInt(4) == 0 && world.getBlockAt(lx, dy, lz - 1).getMaterial() == Material2.AIR) {
                                            this.placeLogDown(world, lx, dy, lz - 1, 1);
                                        }

                                        if (random.nextInt(4) == 0 && world.getBlockAt(lx, dy, lz + 1).getMaterial() == Material2.AIR) {
                                            this.placeLogDown(world, lx, dy, lz + 1, 4);
                                        }
                                    }
                                }
                            }
                        }

                        // Cocoa needs a one-in-five roll and a trunk taller than five; it goes on
                        // layers y + treeHeight - 5 and the one above, e.g. 65 and 66 for y 64 and
                        // treeHeight 6.
                        if (random.nextInt(5) == 0 && treeHeight > 5) {
                            for(dy = 0; dy < 2; ++dy) {
                                for(int q = 0; q < 4; ++q) {
                                    // The chance per side is one in four on the lower layer and
                                    // one in three on the upper.
                                    if (random.nextInt(4 - dy) == 0) {
                                        lx = random.nextInt(3);
                                        // Meta packs q into the low two bits and a random 0 to 2
                                        // above them, e.g. q 3 and lx 2 give 3 | 8 = 11.
                                        this.setMetaByFlag(world, x + DirectionTables.dirX[DirectionTables.prevDir[q]], y + treeHeight - 5 + dy, z + DirectionTables.dirZ[DirectionTables.prevDir[q]], JavaKeywordConstants.COCOA, q | lx << 2);
                                    }
                                }
                            }
                        }
                    }

                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }
}
