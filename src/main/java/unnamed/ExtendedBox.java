/*
 * A TintedBoxRenderer built from box bounds and a block state that then copies maxX, maxY and maxZ
 * into its motion fields, after the superclass constructor has run.
 */
package unnamed;

public final class ExtendedBox extends TintedBoxRenderer {

   private static final String EMPTY = "";


   public ExtendedBox(World2 world, double minX, double minY, double minZ, double maxX, double maxY, double maxZ, BlockState state, int meta) {
      super(world, minX, minY, minZ, maxX, maxY, maxZ, state, meta);
      this.motionX = maxX;
      this.motionY = maxY;
      this.motionZ = maxZ;
   }
}
