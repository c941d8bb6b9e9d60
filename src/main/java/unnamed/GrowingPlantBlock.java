/*
 * Defines a thin, collisionless vine-material plant that grows upward on random ticks. It stands
 * on another block of itself, or on dirt, grass or farmland next to a wood-material block.
 * Placement and survival share one rule, since canBlockStay calls canPlaceBlockAt.
 * checkAndDropBlock, run on neighbour changes and ticks, drops and clears the block when that rule
 * fails. Growth counts metadata up to 15 and then adds a block above.
 */
package unnamed;

import java.util.Random;

public final class GrowingPlantBlock extends BlockState {

   private static final String emptyString = "";


   @Override
   public Item getItemDropped(int meta, Random random, int fortune) {
      return KeywordTokens.transientKeyword;
   }

   public GrowingPlantBlock() {
      super(Material2.VINE);
      // Bounds run from 0.125 to 0.875 on x and z, so the plant is 0.75 wide, centred and full
      // height.
      float halfWidth = 0.375F;
      this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 1.0F, 0.5F + halfWidth);
      this.setTickRandomly(true);
   }

   @Override
   public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
      BlockState below = world.getBlockAt(x, y - 1, z);
      // A block stacked on itself is supported by the one below alone. Only the bottom block needs
      // the soil and wood test.
      if(below == this) {
         return true;
      } else if(below != JavaKeywordConstants.dirt && below != JavaKeywordConstants.grass && below != JavaKeywordConstants.farmland) {
         return false;
      } else if(world.getBlockAt(x - 1, y - 1, z).getMaterial() == Material2.WOOD) {
         return true;
      } else if(world.getBlockAt(x + 1, y - 1, z).getMaterial() == Material2.WOOD) {
         return true;
      } else if(world.getBlockAt(x, y - 1, z - 1).getMaterial() == Material2.WOOD) {
         return true;
      } else {
         return world.getBlockAt(x, y - 1, z + 1).getMaterial() == Material2.WOOD;
      }
   }

   @Override
   public void updateTick(World2 world, int x, int y, int z, Random random) {
      // When the block below is sand, checkAndDropBlock is not called this tick. Otherwise a block
      // that can no longer stay is dropped and does not grow.
      if(world.getBlockAt(x, y - 1, z) == JavaKeywordConstants.sand || this.checkAndDropBlock(world, x, y, z)) {
         if(world.isAirBlock(x, y + 1, z)) {
            int height;
            // Counts this block plus the unbroken run of the same block below it. For example, two
            // below give height 3, which stops growth.
            for(height = 1; world.getBlockAt(x, y - height, z) == this; ++height) {
               ;
            }

            // grows up to three blocks tall, one step per full metadata cycle
            if(height < 3) {
               int growth = world.getMetadata(x, y, z);
               // Both metadata writes pass flag 4. The new block above is placed before this one
               // resets to 0.
               if(growth == 15) {
                  world.setBlock(x, y + 1, z, this);
                  world.setBlockMetadataWithNotify(x, y, z, 0, 4);
               } else {
                  world.setBlockMetadataWithNotify(x, y, z, growth + 1, 4);
               }
            }
         }

      }
   }

   /**
    * Returns true while the block can stay. Otherwise it drops the block as an item with its
    * current metadata, sets air and returns false, so callers must not use the block afterwards.
    */
   public final boolean checkAndDropBlock(World2 world, int x, int y, int z) {
      if(!this.canBlockStay(world, x, y, z)) {
         this.dropBlockAsItem(world, x, y, z, world.getMetadata(x, y, z), 0);
         world.setBlockToAir(x, y, z);
         return false;
      } else {
         return true;
      }
   }

   @Override
   public void onNeighborChanged(World2 world, int x, int y, int z, BlockState neighbor) {
      this.checkAndDropBlock(world, x, y, z);
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public boolean canBlockStay(World2 world, int x, int y, int z) {
      return this.canPlaceBlockAt(world, x, y, z);
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public int getRenderType() {
      return 1;
   }

   // no collision box, entities pass through
   @Override
   public BoundingBox getCollisionBoundingBox(World2 world, int x, int y, int z) {
      return null;
   }

   @Override
   public Item getItem(World2 world, int x, int y, int z) {
      return KeywordTokens.transientKeyword;
   }

   @Override
   public int colorMultiplier(WorldAccess access, int x, int y, int z) {
      // The tint is whatever the column at x and z returns for this cell. The plant adds no colour
      // of its own.
      return access.getColumn(x, z).getCellAt(x, y, z);
   }
}
