/*
 * Carves a lake into the world at a given point, working inside a 16x16x8 box centred horizontally
 * on it. A mask of overlapping random ellipsoids marks the lake cells. If the shell around the
 * mask is unsuitable, the spot is rejected before any block changes. Otherwise the lower half of
 * the mask is filled and the upper half cleared, exposed dirt is regrown, lava gets a stone rim,
 * and water gets snow where the world allows it.
 */
package unnamed;

import java.util.Random;

public final class LakeFeature extends MetaPlacedBlock {
    /**
     * Block placed in the lower four mask layers; the shell check compares it by reference against
     * existing states.
     */
    private BlockState fillBlock;

    @Override
    public boolean canStayAt(World2 world, Random random, int originX, int originY, int originZ) {
        // Moves the origin to the box corner so the box spans from 8 blocks before the requested
        // point to 7 after it on both axes.
        originZ -= 8;
        originX -= 8;
        // Descend through air to reach the ground
        while (originY > 5 && world.isAir(originX, originY, originZ)) {
            originY--;
        }
        // The loop stops at 5, so a rejection here happens only when the start height was already
        // 4 or lower.
        if (originY <= 4) {
            return false;
        }
        // Sinks the box so layers 0 to 3 lie below the found ground and layers 4 to 7 above it.
        originY -= 4;
        // 16x16x8 cell mask, built from several random ellipsoids
        boolean[] grid = new boolean[2048];
        int blobCount = random.nextInt(4) + 4;
        int blob = 0;
        while (blob < blobCount) {
            // Radii span 3 to 9 horizontally and 2 to 6 vertically. Centres keep each blob inside
            // the box: radiusX 6 gives centreX between 4 and 12, and with half-width 3 the blob
            // stays within 1 to 15.
            double radiusX = random.nextDouble() * 6.0 + 3.0;
            double radiusY = random.nextDouble() * 4.0 + 2.0;
            double radiusZ = random.nextDouble() * 6.0 + 3.0;
            double centerX = random.nextDouble() * (16.0 - radiusX - 2.0) + 1.0 + radiusX / 2.0;
            double centerY = random.nextDouble() * (8.0 - radiusY - 4.0) + 2.0 + radiusY / 2.0;
            double centerZ = random.nextDouble() * (16.0 - radiusZ - 2.0) + 1.0 + radiusZ / 2.0;
            // The loops skip the outer layer of cells, so boundary cells stay false and can serve
            // as the shell.
            for (int gx = 1; gx < 15; gx++) {
                for (int gz = 1; gz < 15; gz++) {
                    for (int gy = 1; gy < 7; gy++) {
                        double dx = (gx - centerX) / (radiusX / 2.0);
                        double dy = (gy - centerY) / (radiusY / 2.0);
                        double dz = (gz - centerZ) / (radiusZ / 2.0);
                        // Normalised ellipsoid test using half the radius on each axis; a cell is
                        // marked when it lies strictly inside.
                        if (dx * dx + dy * dy + dz * dz < 1.0) {
                            grid[(gx * 16 + gz) * 8 + gy] = true;
                        }
                    }
                }
            }
            blob++;
        }
        // Reject the spot if the shell around the lake is unsuitable
        for (int cx = 0; cx < 16; cx++) {
            for (int cz = 0; cz < 16; cz++) {
                for (int cy = 0; cy < 8; cy++) {
                    // A shell cell is unmarked but touches a marked cell on one of six faces; the
                    // bounds tests keep neighbour indices inside the array.
                    boolean isEdge = !grid[(cx * 16 + cz) * 8 + cy] && (
                            cx < 15 && grid[((cx + 1) * 16 + cz) * 8 + cy] ||
                            cx > 0 && grid[((cx - 1) * 16 + cz) * 8 + cy] ||
                            cz < 15 && grid[(cx * 16 + cz + 1) * 8 + cy] ||
                            cz > 0 && grid[(cx * 16 + (cz - 1)) * 8 + cy] ||
                            cy < 7 && grid[(cx * 16 + cz) * 8 + cy + 1] ||
                            cy > 0 && grid[(cx * 16 + cz) * 8 + (cy - 1)]
                    );
                    if (isEdge) {
                        Material2 material = world.getBlockState(originX + cx, originY + cy, originZ + cz).getMaterial();
                        // The upper shell may not hold liquid, and the lower shell must be opaque
                        // or already the fill block, so the lake cannot leak.
                        if (cy >= 4 && material.isLiquid()) {
                            return false;
                        }
                        if (cy < 4 && !material.isOpaque() && world.getBlockState(originX + cx, originY + cy, originZ + cz) != this.fillBlock) {
                            return false;
                        }
                    }
                }
            }
        }
        for (int sx = 0; sx < 16; sx++) {
            for (int sz = 0; sz < 16; sz++) {
                for (int sy = 0; sy < 8; sy++) {
                    if (grid[(sx * 16 + sz) * 8 + sy]) {
                        world.setBlock(originX + sx, originY + sy, originZ + sz, sy >= 4 ? Block.air : this.fillBlock, 0, 2);
                    }
                }
            }
        }
        for (int tx = 0; tx < 16; tx++) {
            for (int tz = 0; tz < 16; tz++) {
                for (int ty = 4; ty < 8; ty++) {
                    // Upper-layer air cells resting on dirt and reached by sky light turn that
                    // dirt into grass, or into podzol when the column's top block is not grass.
                    if (grid[(tx * 16 + tz) * 8 + ty] && world.getBlockState(originX + tx, originY + ty - 1, originZ + tz) == Block.dirt && world.getLightLevel(LightType.sky, originX + tx, originY + ty, originZ + tz) > 0) {
                        Tile column = world.getColumn(originX + tx, originZ + tz);
                        if (column.topBlock == Block.grass) {
                            world.setBlock(originX + tx, originY + ty - 1, originZ + tz, Block.grass, 0, 2);
                        } else {
                            world.setBlock(originX + tx, originY + ty - 1, originZ + tz, Block.podzol, 0, 2);
                        }
                    }
                }
            }
        }
        if (this.fillBlock.getMaterial() == Material2.lava) {
            for (int fx = 0; fx < 16; fx++) {
                for (int fz = 0; fz < 16; fz++) {
                    for (int fy = 0; fy < 8; fy++) {
                        boolean isEdge = !grid[(fx * 16 + fz) * 8 + fy] && (
                                fx < 15 && grid[((fx + 1) * 16 + fz) * 8 + fy] ||
                                fx > 0 && grid[((fx - 1) * 16 + fz) * 8 + fy] ||
                                fz < 15 && grid[(fx * 16 + fz + 1) * 8 + fy] ||
                                fz > 0 && grid[(fx * 16 + (fz - 1)) * 8 + fy] ||
                                fy < 7 && grid[(fx * 16 + fz) * 8 + fy + 1] ||
                                fy > 0 && grid[(fx * 16 + fz) * 8 + (fy - 1)]
                        );
                        // Opaque shell cells become stone: always in the lower half, and in the
                        // upper half when nextInt(2) is nonzero, about half the time.
                        if (isEdge && (fy < 4 || random.nextInt(2) != 0) && world.getBlockState(originX + fx, originY + fy, originZ + fz).getMaterial().isOpaque()) {
                            world.setBlock(originX + fx, originY + fy, originZ + fz, Block.stone, 0, 2);
                        }
                    }
                }
            }
        }
        if (this.fillBlock.getMaterial() == Material2.water) {
            for (int wx = 0; wx < 16; wx++) {
                for (int wz = 0; wz < 16; wz++) {
                    // Layer 4 is the first layer above the fill; every column of the box is tested
                    // there, not only lake columns.
                    int topY = 4;
                    if (world.canSnowAt(originX + wx, originY + topY, originZ + wz)) {
                        world.setBlock(originX + wx, originY + topY, originZ + wz, Block.snow, 0, 2);
                    }
                }
            }
        }
        // Reached only after all placement passes; the rejections above happen before anything is
        // written.
        return true;
    }

    public LakeFeature(BlockState fillBlock) {
        this.fillBlock = fillBlock;
    }
}
