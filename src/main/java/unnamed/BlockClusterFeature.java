/*
 * Grows a thin, branching cluster of blocks downward from an air position that has the required
 * block directly above it, and returns whether that position qualified. Once both checks pass, it
 * places one seed block and then makes 1500 random placement attempts nearby. Each attempt fills
 * only an air spot that touches exactly one existing cluster block.
 */
package unnamed;

import java.util.Random;

/**
 * Places a cluster of blocks hanging below a required block.
 */
public final class BlockClusterFeature extends MetaPlacedBlock {

    private static final String EMPTY = "";

    @Override
    public boolean canStayAt(World2 world, Random random, int x, int y, int z) {

        if (!world.isAirBlock(x, y, z)) {
            return false;
        } else if (world.getBlockState(x, y + 1, z) != JavaKeywordConstants.REQUIRED_BELOW) {
            return false;
        }

        // This seed block is what the first attempts find as their single neighbour; without it no
        // attempt could ever place a block.
        world.setBlock(x, y, z, JavaKeywordConstants.CLUSTER_BLOCK, 0, 2);
        for (int attempt = 0; attempt < 1500; ++attempt) {
            // Each horizontal offset is the difference of two nextInt(8) draws, so px falls in
            // x-7..x+7 and clusters near x; py spans y-11..y and never rises above the seed.
            int px = x + random.nextInt(8) - random.nextInt(8);
            int py = y - random.nextInt(12);
            int pz = z + random.nextInt(8) - random.nextInt(8);

            if (world.getBlockState(px, py, pz).getMaterial() != Material2.AIR)
                continue;

            // Count the neighbouring cluster blocks.
            int neighbours = 0;

            for (int side = 0; side < 6; ++side) {
                BlockState neighbour = null;

                if (side == 0) {
                    neighbour = world.getBlockState(px - 1, py, pz);
                }
                if (side == 1) {
                    neighbour = world.getBlockState(px + 1, py, pz);
                }
                if (side == 2) {
                    neighbour = world.getBlockState(px, py - 1, pz);
                }
                if (side == 3) {
                    neighbour = world.getBlockState(px, py + 1, pz);
                }
                if (side == 4) {
                    neighbour = world.getBlockState(px, py, pz - 1);
                }
                if (side == 5) {
                    neighbour = world.getBlockState(px, py, pz + 1);
                }

                if (neighbour == JavaKeywordConstants.CLUSTER_BLOCK) {
                    ++neighbours;
                }
            }

            // Requiring exactly one neighbour keeps the growth strand-like. A spot touching two
            // cluster blocks, such as the inner corner of an L, is skipped, and so is any spot
            // touching none.
            if (neighbours == 1) {
                world.setBlock(px, py, pz, JavaKeywordConstants.CLUSTER_BLOCK, 0, 2);
            }
        }

        return true;
    }

}
