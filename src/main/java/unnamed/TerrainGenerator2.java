/*
 * Tile subtype with empty generator settings whose generate adds nothing to the inherited
 * behaviour. The constructor clears entries after the superclass constructor has run.
 */
package unnamed;

import java.util.Random;

public final class TerrainGenerator2 extends Tile {
   private static final String EMPTY_STRING = "";

   public TerrainGenerator2(int id) {
      super(id);
      entries.clear();
   }

   @Override
   public GeneratorSettings getSettings() {
      return GeneratorSettings.EMPTY;
   }

   @Override
   public void generate(World2 world, Random random, BlockState[] blocks, byte[] bytes, int x, int z, double noise) {
      super.generate(world, random, blocks, bytes, x, z, noise);
   }
}
