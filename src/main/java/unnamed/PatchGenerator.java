/*
 * Makes ten tries to place patchBlock near a point, at offsets of -7 to 7 on x and z and -3 to 3
 * on y. A try places the block only on air where canPlaceBlockAt agrees. The method always returns
 * true.
 */
package unnamed;

import java.util.Random;

public final class PatchGenerator extends MetaPlacedBlock {
    private static final String emptyString = "";

    @Override
    public boolean canStayAt(World2 world, Random random, int x, int y, int z) {
        for (int i = 0; i < 10; i++) {
            int ix = (x + random.nextInt(8)) - random.nextInt(8);
            int iy = (y + random.nextInt(4)) - random.nextInt(4);
            int iz = (z + random.nextInt(8)) - random.nextInt(8);
            if (world.isAirBlock(ix, iy, iz) && Block.patchBlock.canPlaceBlockAt(world, ix, iy, iz)) {
                world.setBlock(ix, iy, iz, Block.patchBlock, 0, 2);
            }
        }
        return true;
    }
}
