/*
 * Builds a 7 by 8 by 9 piece of solid brick steps rising to a fenced platform at y=5, with one
 * chest on it. The chest is guarded by the chestPlaced flag. generate sets the flag, and
 * writeAdditionalData and readAdditionalData carry it through saved data, so the chest is not
 * placed twice across repeated generate calls or reloads.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class RoomPieceThree extends RoomPieceBase {
   /**
    * True once the chest has been set. It is written and read under the same key.
    */
   private boolean chestPlaced;

   @Override
   public void writeAdditionalData(CompoundTag tag) {
      super.writeAdditionalData(tag);
      tag.putBoolean(FileReference.fileKey(""), this.chestPlaced);
   }

   @Override
   public boolean generate(World2 world, Random random, Box bb) {
      // Clears y=2..7 across the piece, then lays the floor and three solid layers at y=2, 3 and
      // 4. The front edge of each layer moves back one z (z=1, 2, 3), forming brick steps up to
      // the platform.
      this.fillBox(world, bb, 0, 2, 0, 6, 7, 7, Block.air, Block.air, false);
      this.fillBox(world, bb, 1, 0, 0, 5, 1, 7, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 1, 2, 1, 5, 2, 7, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 1, 3, 2, 5, 3, 7, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 1, 4, 3, 5, 4, 7, Block.brick, Block.brick, false);
      // Side walls at x=1 and x=5 beside the lowest steps, then ledges at y=5, then the platform
      // rim at x=0, x=6 and z=8.
      this.fillBox(world, bb, 1, 2, 0, 1, 4, 2, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 5, 2, 0, 5, 4, 2, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 1, 5, 2, 1, 5, 3, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 5, 5, 2, 5, 5, 3, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 0, 5, 3, 0, 5, 8, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 6, 5, 3, 6, 5, 8, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 1, 5, 8, 5, 5, 8, Block.brick, Block.brick, false);
      this.placeBlock(world, Block.fence, 0, 1, 6, 3, bb);
      this.placeBlock(world, Block.fence, 0, 5, 6, 3, bb);
      this.fillBox(world, bb, 0, 6, 3, 0, 6, 8, Block.fence, Block.fence, false);
      this.fillBox(world, bb, 6, 6, 3, 6, 6, 8, Block.fence, Block.fence, false);
      this.fillBox(world, bb, 1, 6, 8, 5, 7, 8, Block.fence, Block.fence, false);
      this.fillBox(world, bb, 2, 8, 8, 4, 8, 8, Block.fence, Block.fence, false);
      // the chest is placed only once, when its position lies inside the area being generated
      if (!this.chestPlaced) {
         // Converts local (3,5,5), on top of the y=4 layer, to world coordinates. bb.contains and
         // world.setBlock take world coordinates, unlike fillBox and placeBlock.
         int y = this.getYWithOffset(5);
         int x = this.getXWithOffset(3, 5);
         int z = this.getZWithOffset(3, 5);
         if (bb.contains(x, y, z)) {
            // The flag is set as soon as the position lies inside bb, before the block and loot
            // are applied.
            this.chestPlaced = true;
            world.setBlock(x, y, z, Block.chest, 0, 2);
            PacketRelay entity = (PacketRelay)world.getBlockEntity(x, y, z);
            // The loot table is applied only when the world returns a block entity at that
            // position.
            if (entity != null) {
               entity.getInventory().setLootTable(PositionKey.xorString(""));
            }
         }
      }

      // placeBlockBelow at y=-1 for x=0..6 and z=0..6; the loop variable named y is the z
      // coordinate.
      for(int x = 0; x <= 6; ++x) {
         for(int y = 0; y <= 6; ++y) {
            this.placeBlockBelow(world, Block.brick, 0, x, -1, y, bb);
         }
      }

      return true;
   }

   public RoomPieceThree(int genDepth, Random random, Box boundingBox, int orientation) {
      super(genDepth);
      this.orientation = orientation;
      this.boundingBox = boundingBox;
   }

   public static RoomPieceThree createPiece(List pieces, Random random, int x, int y, int z, int orientation, int genDepth) {
      // Offset -2, 0, 0 and size 7 by 8 by 9. Returns null when the box is invalid or intersects a
      // piece in the list.
      Box var7 = Box.orient(x, y, z, -2, 0, 0, 7, 8, 9, orientation);
      return isValidBox(var7) && StructurePiece.findIntersecting(pieces, var7) == null ? new RoomPieceThree(genDepth, random, var7, orientation) : null;
   }

   public RoomPieceThree() {
   }

   @Override
   public void readAdditionalData(CompoundTag tag) {
      super.readAdditionalData(tag);
      this.chestPlaced = tag.getBoolean(FileReference.fileKey(""));
   }
}
