/*
 * Shared tree-generation steps: generate checks clearance through hasRoomForTrunk and only then
 * turns the ground under a 2x2 footprint to dirt via placeVines. placeLeaves and placeLeavesWide
 * each fill one horizontal leaf layer with leafMetadata, overwriting only replaceable or foliage
 * material, and getTreeHeight draws a height from baseHeight and heightVariance.
 */
package unnamed;

import java.util.Random;

public abstract class TreeFeature5 extends AbstractBlockBase {

    public int heightVariance;
    public final int trunkOffset;
    public final int baseHeight;
    private static final String emptyString = "";
    public final int leafMetadata;

    public void placeLeaves(World2 world, int x, int y, int z, int size, Random random) {
        // Cells within radius size get leaves: for size 2, offset (2, 0) gives 4 and is filled,
        // while (1, 2) gives 5 and is left, so corners are cut.
        int sizeSquared = size * size;
        for (int xi = x - size; xi <= x + size; xi++) {
            int xOffset = xi - x;
            for (int zi = z - size; zi <= z + size; zi++) {
                int zOffset = zi - z;
                BlockState block;
                if (xOffset * xOffset + zOffset * zOffset <= sizeSquared && (((block = world.getBlockAt(xi, y, zi)).getMaterial() == Material2.replaceable) || (block.getMaterial() == Material2.foliage))) {
                    placeBlock(world, xi, y, zi, Block.leaves, leafMetadata);
                }
            }
        }

    }

    private boolean hasRoomForTrunk(World2 world, Random random, int x, int y, int z, int height) {
        boolean canGrow = true;
        if (y < 1 || y + height + 1 > 256) {
            return false;
        }
        for (int yi = y; yi <= y + 1 + height; yi++) {
            // Clearance is 3x3 on the base layer and 5x5 above it; for y = 10 and height 5, layer
            // 10 checks 3x3 and layers 11 to 16 check 5x5.
            int radius = 2;
            if (yi == y) {
                radius = 1;
            }
            if (yi >= (y + 1 + height) - 2) {
                radius = 2;
            }
            // The inner loops stop at the first blocked cell, though the outer loop still walks
            // the remaining layers.
            for (int xi = x - radius; xi <= x + radius && canGrow; xi++) {
                for (int zi = z - radius; zi <= z + radius && canGrow; zi++) {
                    // A layer at 256 fails here, so a top layer of exactly 256 passes the first
                    // check but is still rejected.
                    if (yi >= 0 && yi < 256) {
                        if (!canPlaceTreeBlock(world.getBlockAt(xi, yi, zi))) {
                            canGrow = false;
                        }
                    } else {
                        canGrow = false;
                    }
                }

            }

        }

        return canGrow;
    }

    // distances are measured from each of the four columns of a 2x2 trunk
    public void placeLeavesWide(World2 world, int x, int y, int z, int size, Random random) {
        // Example with size 2: xi = x + 3, zi = z gives xOffsetLow 2 and zOffset 0, so 4 <= 4 and
        // the cell is filled.
        int sizeSquared = size * size;
        for (int xi = x - size; xi <= x + size + 1; xi++) {
            int xOffset = xi - x;
            for (int zi = z - size; zi <= z + size + 1; zi++) {
                int zOffset = zi - z;
                int xOffsetLow = xOffset - 1;
                int zOffsetLow = zOffset - 1;
                BlockState block;
                if ((xOffset * xOffset + zOffset * zOffset <= sizeSquared || xOffsetLow * xOffsetLow + zOffsetLow * zOffsetLow <= sizeSquared || xOffset * xOffset + zOffsetLow * zOffsetLow <= sizeSquared || xOffsetLow * xOffsetLow + zOffset * zOffset <= sizeSquared) && (((block = world.getBlockAt(xi, y, zi)).getMaterial() == Material2.replaceable) || (block.getMaterial() == Material2.foliage))) {
                    placeBlock(world, xi, y, zi, Block.leaves, leafMetadata);
                }
            }
        }

    }

    private boolean placeVines(World2 world, Random random, int x, int y, int z) {
        BlockState blockBase;
        // Only the block under (x, z) is tested; on failure nothing changes and false is returned.
        if (((blockBase = world.getBlockAt(x, y - 1, z)) == Block.grass || blockBase == Block.dirt) && y >= 2) {
            world.setBlock(x, y - 1, z, Block.dirt, 0, 2);
            world.setBlock(x + 1, y - 1, z, Block.dirt, 0, 2);
            world.setBlock(x, y - 1, z + 1, Block.dirt, 0, 2);
            world.setBlock(x + 1, y - 1, z + 1, Block.dirt, 0, 2);
        } else {
            return false;
        }
        return true;
    }

    public int getTreeHeight(Random random) {
        // With baseHeight 4 and heightVariance 3 the result is 4 to 8; the guard keeps nextInt
        // from getting 0 or less, which would throw.
        int trunkSize = random.nextInt(3) + baseHeight;
        if (heightVariance > 1) {
            trunkSize += random.nextInt(heightVariance);
        }
        return trunkSize;
    }

    public TreeFeature5(boolean plantLast, int baseHeight, int heightVariance, int trunkOffset, int leafMetadata) {
        super(plantLast);
        this.baseHeight = baseHeight;
        this.heightVariance = heightVariance;
        this.trunkOffset = trunkOffset;
        this.leafMetadata = leafMetadata;
    }

    public boolean generate(World2 world, Random random, int x, int y, int z, int maxHeight) {
        // Short-circuit: the ground is changed only when the space check passes, with maxHeight
        // used as the trunk height.
        return hasRoomForTrunk(world, random, x, y, z, maxHeight) && placeVines(world, random, x, y, z);
    }
}
