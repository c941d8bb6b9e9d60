/*
 * Defines a small block that records how it is supported as a metadata value. Values 1 to 4 mean a
 * solid neighbour at -x, +x, -z or +z; value 5 means isAttachedTo accepted the block below.
 * getPlacedMetadata picks the value at placement, and onBlockAdded or a random tick fills it in
 * while it is still 0. Neighbour changes run breakIfUnsupported, which calls tryBreak and then
 * rechecks the recorded side, dropping the block as an item when support is gone. The same value
 * shapes the ray-trace bounds and the particle positions. The block has no collision box and
 * reports itself as neither opaque nor a full cube.
 */
package unnamed;

import java.util.Random;

public class WallButtonBlock extends BlockState {
   private static final String EMPTY_TEXT = "";

   public WallButtonBlock() {
      super(Material2.BREAKABLE);
      // Random ticks let updateTick assign a direction to blocks still holding metadata 0.
      this.setTickRandomly(true);
      this.setCreativeTab(BooleanFlag.DECORATIONS);
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public boolean canBlockStay(World2 world, int x, int y, int z) {
      // Any solid horizontal side is accepted, checked in the order -x, +x, -z, +z. If none is
      // solid, the answer is isAttachedTo for the block below.
      if(world.isSideSolid(x - 1, y, z, true)) {
         return true;
      } else if(world.isSideSolid(x + 1, y, z, true)) {
         return true;
      } else if(world.isSideSolid(x, y, z - 1, true)) {
         return true;
      } else if(world.isSideSolid(x, y, z + 1, true)) {
         return true;
      } else {
         boolean attached = false;
         if (this.isAttachedTo(world, x, y - 1, z))
            attached = true;

         return attached;
      }
   }

   @Override
   public void updateTick(World2 world, int x, int y, int z, Random random) {
      super.updateTick(world, x, y, z, random);
      // Metadata 0 means no direction has been chosen yet; onBlockAdded then chooses one and may
      // break the block.
      if(world.getMetadata(x, y, z) == 0) {
         this.onBlockAdded(world, x, y, z);
      }
   }

   @Override
   public BoundingBox getCollisionBoundingBox(World2 world, int x, int y, int z) {
      // Returning null lets entities pass through the block; only ray traces use its bounds.
      return null;
   }

   private boolean isAttachedTo(World2 world, int x, int y, int z) {
      // Any position that World2.isOutOfBounds reports counts as attached.
      if(World2.isOutOfBounds(world, x, y, z))
         return true;
      
      BlockState block = world.getBlockAt(x, y, z);
      // Blocks are compared by reference, so only these four states return true; any other block
      // below returns false.
      return block == JavaKeywordConstants.AIR || block == JavaKeywordConstants.WATER || block == JavaKeywordConstants.LAVA || block == JavaKeywordConstants.FIRE;
   }

   @Override
   public void onBlockAdded(World2 world, int x, int y, int z) {
      // The first supported direction is chosen in the same order as canBlockStay; if none
      // applies, the metadata stays 0.
      if(world.getMetadata(x, y, z) == 0) {
         if(world.isSideSolid(x - 1, y, z, true)) {
            world.setMetadata(x, y, z, 1, 2);
         } else if(world.isSideSolid(x + 1, y, z, true)) {
            world.setMetadata(x, y, z, 2, 2);
         } else if(world.isSideSolid(x, y, z - 1, true)) {
            world.setMetadata(x, y, z, 3, 2);
         } else if(world.isSideSolid(x, y, z + 1, true)) {
            world.setMetadata(x, y, z, 4, 2);
         } else if(this.isAttachedTo(world, x, y - 1, z)) {
            world.setMetadata(x, y, z, 5, 2);
         }
      }

      // tryBreak runs even when metadata was already set, so a block with no support is dropped at
      // once.
      this.tryBreak(world, x, y, z);
   }

   @Override
   public void onNeighborBlockChange(World2 world, int x, int y, int z, BlockState neighbor) {
      this.breakIfUnsupported(world, x, y, z, neighbor);
   }

   /**
    * This overload casts the neighbour to BlockState, which throws ClassCastException when it is
    * not one.
    */
   public boolean canBlockStay(World2 world, int x, int y, int z, Block neighbor) {
      return this.breakIfUnsupported(world, x, y, z, (BlockState) neighbor);
   }

   /**
    * Returns true whenever the block was removed, either by tryBreak or by the side check below,
    * and false when it survives.
    */
   public boolean breakIfUnsupported(World2 world, int x, int y, int z, BlockState neighbor) {
      if(tryBreak(world, x, y, z))
      {
    	// General support was found, but the recorded side must still hold. For example, metadata
    	// 2 with no solid side at x+1 breaks the block even when x-1 is solid.
    	int dir = world.getMetadata(x, y, z);
        boolean shouldBreak = false;
 
        if (!world.isSideSolid(x - 1, y, z, true) && dir == 1)
           shouldBreak = true;
 
        if (!world.isSideSolid(x + 1, y, z, true) && dir == 2)
           shouldBreak = true;
 
        if (!world.isSideSolid(x, y, z - 1, true) && dir == 3)
           shouldBreak = true;
 
        if (!world.isSideSolid(x, y, z + 1, true) && dir == 4)
           shouldBreak = true;
 
        if (!isAttachedTo(world, x, y - 1, z) && dir == 5)
           shouldBreak = true;
 
        if (shouldBreak)
        {
            // Metadata is read before removeBlock so that the drop receives the direction value.
            this.dropBlockAsItem(world, x, y, z, world.getMetadata(x, y, z), 0);
            world.removeBlock(x, y, z);
            return true;
         } else {
            return false;
         }
      }
	  return true;
   }

   @Override
   public int getRenderType() {
      return 2;
   }
   
   public boolean tryBreak(World2 world, int x, int y, int z)
   {
      // Drops and removes only if the position still holds this block. It returns false whenever
      // support is missing, whether or not anything was removed.
      if (!this.canBlockStay(world, x, y, z))
      {
    	 if(world.getBlockAt(x, y, z) == this)
         {
            this.dropBlockAsItem(world, x, y, z, world.getMetadata(x, y, z), 0);
            world.removeBlock(x, y, z);
         }	 

         return false;
      }
      else
      {
         return true;
      }
   }

   @Override
   public ChunkLink collisionRayTrace(World2 world, int x, int y, int z, Vec3 startVec, Vec3 endVec) {
      // Only the low three bits are used. Any value other than 1 to 4, including 5, 0 and 6 to 7,
      // takes the centred floor shape.
      int dir = world.getMetadata(x, y, z) & 7;
      float halfWidth = 0.15F;
      if(dir == 1) {
         // With halfWidth 0.15, each wall shape is 0.3 deep and 0.3 wide and runs from 0.2 to 0.8
         // in height. For direction 1 that is x 0 to 0.3 and z 0.35 to 0.65, against the -x
         // neighbour.
         this.setBlockBounds(0.0F, 0.2F, 0.5F - halfWidth, halfWidth * 2.0F, 0.8F, 0.5F + halfWidth);
      } else if(dir == 2) {
         this.setBlockBounds(1.0F - halfWidth * 2.0F, 0.2F, 0.5F - halfWidth, 1.0F, 0.8F, 0.5F + halfWidth);
      } else if(dir == 3) {
         this.setBlockBounds(0.5F - halfWidth, 0.2F, 0.0F, 0.5F + halfWidth, 0.8F, halfWidth * 2.0F);
      } else if(dir == 4) {
         this.setBlockBounds(0.5F - halfWidth, 0.2F, 1.0F - halfWidth * 2.0F, 0.5F + halfWidth, 0.8F, 1.0F);
      } else {
         // The floor shape narrows to 0.2 square, from 0.4 to 0.6 on x and z, and runs from 0 to
         // 0.6 in height.
         halfWidth = 0.1F;
         this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.6F, 0.5F + halfWidth);
      }

      // setBlockBounds changes this block object itself, so the bounds always reflect the position
      // traced last; the super call tests against them.
      return super.collisionRayTrace(world, x, y, z, startVec, endVec);
   }

   @Override
   public int getPlacedMetadata(World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int metadata) {
      // Starts from the incoming metadata and overrides it when the clicked face's support exists.
      // For example, side 4 with a solid side at x+1 yields 2. If no case matches, the incoming
      // value is kept.
      int result = metadata;
      if(side == 1 && this.isAttachedTo(world, x, y - 1, z)) {
         result = 5;
      }

      if(side == 2 && world.isSideSolid(x, y, z + 1, true)) {
         result = 4;
      }

      if(side == 3 && world.isSideSolid(x, y, z - 1, true)) {
         result = 3;
      }

      if(side == 4 && world.isSideSolid(x + 1, y, z, true)) {
         result = 2;
      }

      if(side == 5 && world.isSideSolid(x - 1, y, z, true)) {
         result = 1;
      }

      return result;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }
   
   @Override
   public void randomDisplayTick(World2 world, int x, int y, int z, Random random) {
      // Reads the raw metadata without masking. Wall directions shift 0.27 toward the wall and
      // 0.22 above the point at height 0.7; any other value emits at the centre at height 0.7.
      int dir = world.getMetadata(x, y, z);
      double centerX = x + 0.5F;
      double centerY = y + 0.7F;
      double centerZ = z + 0.5F;
      double upOffset = 0.2199999988079071D;
      double sideOffset = 0.27000001072883606D;
      if(dir == 1) {
         // Each case spawns two particles, named by two decoders, with zero velocity.
         world.spawnParticle(ItemList.decodeString(""), centerX - sideOffset, centerY + upOffset, centerZ, 0.0D, 0.0D, 0.0D);
         world.spawnParticle(Setting.decodeString(""), centerX - sideOffset, centerY + upOffset, centerZ, 0.0D, 0.0D, 0.0D);
      } else if(dir == 2) {
         world.spawnParticle(ItemList.decodeString(""), centerX + sideOffset, centerY + upOffset, centerZ, 0.0D, 0.0D, 0.0D);
         world.spawnParticle(Setting.decodeString(""), centerX + sideOffset, centerY + upOffset, centerZ, 0.0D, 0.0D, 0.0D);
      } else if(dir == 3) {
         world.spawnParticle(ItemList.decodeString(""), centerX, centerY + upOffset, centerZ - sideOffset, 0.0D, 0.0D, 0.0D);
         world.spawnParticle(Setting.decodeString(""), centerX, centerY + upOffset, centerZ - sideOffset, 0.0D, 0.0D, 0.0D);
      } else if(dir == 4) {
         world.spawnParticle(ItemList.decodeString(""), centerX, centerY + upOffset, centerZ + sideOffset, 0.0D, 0.0D, 0.0D);
         world.spawnParticle(Setting.decodeString(""), centerX, centerY + upOffset, centerZ + sideOffset, 0.0D, 0.0D, 0.0D);
      } else {
         world.spawnParticle(ItemList.decodeString(""), centerX, centerY, centerZ, 0.0D, 0.0D, 0.0D);
         world.spawnParticle(Setting.decodeString(""), centerX, centerY, centerZ, 0.0D, 0.0D, 0.0D);
      }

   }
}
