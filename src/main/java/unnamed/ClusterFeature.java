/*
 * Scatters Block.CLUSTER_BLOCK around a point: 64 random tries, each offset -7 to 7 horizontally
 * and -3 to 3 vertically, place the block where canPlaceAt allows and the block below is
 * Block.GRASS. It returns true even when nothing was placed.
 */
package unnamed;

import java.util.Random;

public final class ClusterFeature extends MetaPlacedBlock {

    private static final String EMPTY = "";

    @Override
    public boolean canStayAt(World2 level, Random random, int x, int y, int z) {
        for (int attempt = 0; attempt < 64; attempt++) {
            int placeX = x + random.nextInt(8) - random.nextInt(8);
            int placeY = y + random.nextInt(4) - random.nextInt(4);
            int placeZ = z + random.nextInt(8) - random.nextInt(8);
            if (Block.CLUSTER_BLOCK.canPlaceAt(level, placeX, placeY, placeZ) && level.getBlock(placeX, placeY - 1, placeZ) == Block.GRASS) {
                level.setBlock(placeX, placeY, placeZ, Block.CLUSTER_BLOCK, 0, 2);
            }
        }

        return true;
    }
}
