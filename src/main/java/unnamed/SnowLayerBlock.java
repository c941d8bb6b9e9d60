package unnamed;

import java.util.Random;

public final class SnowLayerBlock extends MetaPlacedBlock {
   private Block replacement;
   private boolean movable;
   private static final String tag = "";

   @Override
   public boolean canStayAt(World2 world, Random random, int x, int y, int z) {
      if(world.getBlockAt(x, y + 1, z) != Block.stone) {
         return false;
      } else if(world.getBlockAt(x, y, z).getMaterial() != Material2.air && world.getBlockAt(x, y, z) != Block.stone) {
         return false;
      } else {
         int wallsAround = 0;
         int solidsAround = 0;
         if(world.getBlockAt(x - 1, y, z) == Block.stone) {
            ++wallsAround;
         }

         if(world.getBlockAt(x + 1, y, z) == Block.stone) {
            ++wallsAround;
         }

         if(world.getBlockAt(x, y, z - 1) == Block.stone) {
            ++wallsAround;
         }

         if(world.getBlockAt(x, y, z + 1) == Block.stone) {
            ++wallsAround;
         }

         if(world.getBlockAt(x, y - 1, z) == Block.stone) {
            ++wallsAround;
         }

         if(world.isSolid(x - 1, y, z)) {
            ++solidsAround;
         }

         if(world.isSolid(x + 1, y, z)) {
            ++solidsAround;
         }

         if(world.isSolid(x, y, z - 1)) {
            ++solidsAround;
         }

         if(world.isSolid(x, y, z + 1)) {
            ++solidsAround;
         }

         if(world.isSolid(x, y - 1, z)) {
            ++solidsAround;
         }

         if((this.movable || wallsAround != 4 || solidsAround != 1) && wallsAround != 5) {
            return true;
         } else {
            world.setBlock(x, y, z, this.replacement, 0, 2);
            world.immediateUpdates = true;
            this.replacement.updateTick(world, x, y, z, random);
            world.immediateUpdates = false;
            return true;
         }
      }
   }

   public SnowLayerBlock(Block hole, boolean movable) {
      this.replacement = hole;
      this.movable = movable;
   }
}
