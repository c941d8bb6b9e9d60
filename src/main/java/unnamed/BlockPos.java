/*
 * Stores a block coordinate and a packed hash of it that the constructor computes once from x, y
 * and z, with getters only and no setters.
 */
package unnamed;

public final class BlockPos extends ModuleBase {
   private int z;
   private int y;
   private int hash;
   private int x;


   public BlockPos(int x, int y, int z) {
      this.x = x;
      this.y = y;
      this.z = z;
      // The hash is computed here only; nothing in the class changes x, y or z afterwards, so it
      // stays consistent with them.
      this.hash = VectorUtil.packPosition(x, y, z);
   }

   public int getY() {
      return this.y;
   }

   public int getZ() {
      return this.z;
   }

   public int getHash() {
      return this.hash;
   }

   public int getX() {
      return this.x;
   }
}
