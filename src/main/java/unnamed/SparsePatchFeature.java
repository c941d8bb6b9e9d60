/*
 * Places patch plants over 64 random tries, using the same spread and air test as the plant
 * scatter. Each try needs patch ground directly below, and there is no placement check on the
 * plant itself. The result is always true.
 */
package unnamed;

import java.util.Random;

/**
 * Scatters patch plants on top of their ground block.
 */
public final class SparsePatchFeature extends MetaPlacedBlock {
   @Override
   public boolean canStayAt(World2 world, Random rand, int x, int y, int z) {
      int i = 0;

      while (i < 64) {
         int x2 = x + rand.nextInt(8) - rand.nextInt(8);
         // Vertical offset range is narrower, -3..3, than the -7..7 used for x and z.
         int y2 = y + rand.nextInt(4) - rand.nextInt(4);
         int z2 = z + rand.nextInt(8) - rand.nextInt(8);
         if (world.isAir(x2, y2, z2) && world.getBlockAt(x2, y2 - 1, z2) == Block.PATCH_GROUND) {
            // Data value is fixed at 0, unlike the random 0..3 of the plant scatter.
            world.setBlock(x2, y2, z2, Block.PATCH_PLANT, 0, 2);
         }

         i++;
      }

      return true;
   }
}
