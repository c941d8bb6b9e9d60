/*
 * Builds a 5 by 7 by 5 brick passage segment open at both ends along z. It has a two-thick floor,
 * side walls with fence windows, a roof at y=6, and placeBlockBelow under every floor cell.
 * postProcess then calls placeDoor once.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class RoomPieceTwo extends RoomPieceBase {
   public static RoomPieceTwo createPiece(List pieces, Random random, int x, int y, int z, int orientation, int genDepth) {
      // Offset -1, 0, 0 and size 5 by 7 by 5. Returns null when the box is invalid or overlaps a
      // piece already in the list.
      Box var7 = Box.orient(x, y, z, -1, 0, 0, 5, 7, 5, orientation);
      return isValidBox(var7) && StructurePiece.findIntersecting(pieces, var7) == null ? new RoomPieceTwo(genDepth, random, var7, orientation) : null;
   }

   public RoomPieceTwo() {
   }

   @Override
   public boolean generate(World2 world, Random random, Box bb) {
      this.fillBox(world, bb, 0, 0, 0, 4, 1, 4, Block.brick, Block.brick, false);
      // The interior y=2..5 is cleared before the walls at x=0 and x=4 are built. Nothing is
      // placed at z=0 or z=4 above the floor, so both ends stay open.
      this.fillBox(world, bb, 0, 2, 0, 4, 5, 4, Block.air, Block.air, false);
      this.fillBox(world, bb, 0, 2, 0, 0, 5, 4, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 4, 2, 0, 4, 5, 4, Block.brick, Block.brick, false);
      // Two-high fence windows at z=1 and z=3 in each side wall.
      this.fillBox(world, bb, 0, 3, 1, 0, 4, 1, Block.fence, Block.fence, false);
      this.fillBox(world, bb, 0, 3, 3, 0, 4, 3, Block.fence, Block.fence, false);
      this.fillBox(world, bb, 4, 3, 1, 4, 4, 1, Block.fence, Block.fence, false);
      this.fillBox(world, bb, 4, 3, 3, 4, 4, 3, Block.fence, Block.fence, false);
      this.fillBox(world, bb, 0, 6, 0, 4, 6, 4, Block.brick, Block.brick, false);

      for(int var5 = 0; var5 <= 4; ++var5) {
         for(int var6 = 0; var6 <= 4; ++var6) {
            this.placeBlockBelow(world, Block.brick, 0, var5, -1, var6, bb);
         }
      }

      return true;
   }

   public RoomPieceTwo(int genDepth, Random random, Box boundingBox, int orientation) {
      super(genDepth);
      this.orientation = orientation;
      this.boundingBox = boundingBox;
   }

   @Override
   public void postProcess(StructurePiece first, List pieces, Random random) {
      // One call with 1, 0 and true, using the first piece cast to RoomPieceBase.
      this.placeDoor((RoomPieceBase)first, pieces, random, 1, 0, true);
   }
}
