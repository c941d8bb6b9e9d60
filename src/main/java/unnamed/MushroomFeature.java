/*
 * Scatters short brown mushroom columns near a point. Each of twenty attempts picks a nearby air
 * spot at the same height that has grass one level below on at least one horizontal side. It then
 * stacks a column there wherever placement is allowed. It reports success whether or not anything
 * was placed.
 */
package unnamed;

import java.util.Random;

public final class MushroomFeature extends MetaPlacedBlock {

   private static final String EMPTY = "";

   @Override
   public boolean canStayAt(World2 world, Random random, int x, int y, int z) {
      for(int attempt = 0; attempt < 20; ++attempt) {
         // Each nextInt(4) yields 0 to 3, so the offset runs from -3 to 3, with values near zero
         // likelier.
         int nx = x + random.nextInt(4) - random.nextInt(4);
         int ny = y;
         int nz = z + random.nextInt(4) - random.nextInt(4);
         if (world.isAirBlock(nx, y, nz) && (world.getBlockAt(nx - 1, y - 1, nz).getMaterial() == Material2.GRASS || world.getBlockAt(nx + 1, y - 1, nz).getMaterial() == Material2.GRASS || world.getBlockAt(nx, y - 1, nz - 1).getMaterial() == Material2.GRASS || world.getBlockAt(nx, y - 1, nz + 1).getMaterial() == Material2.GRASS)) {
            // The inner bound is 1 to 3, so the added term is 0 to 2 and the column is 2 to 4
            // tall; an inner result of 1 forces exactly 2.
            int count = 2 + random.nextInt(random.nextInt(3) + 1);

            for(int height = 0; height < count; ++height) {
               // Each height is checked separately, so a column can have gaps where placement
               // fails.
               if (Block.BROWN_MUSHROOM.canPlaceBlockAt(world, nx, ny + height, nz)) {
                  world.setBlock(nx, ny + height, nz, Block.BROWN_MUSHROOM, 0, 2);
               }
            }
         }
      }

      return true;
   }
}
