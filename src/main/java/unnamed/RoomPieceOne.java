/*
 * Builds a 13 by 14 by 13 brick hall piece. createPiece sizes and orients the box, and rejects it
 * when it is invalid or overlaps an existing piece. generate fills the layout in local
 * coordinates, limited by the supplied box, and postProcess calls placeDoor twice. The layout has
 * a floor at y=3..4, thick walls with 3-wide gaps at x=5..7, a roof at y=11..12, a staircase from
 * the floor through the roof, two barred soil beds and a cross-shaped foundation. Later fills
 * overwrite earlier ones, so the order of calls in generate decides the final blocks.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class RoomPieceOne extends RoomPieceBase {
   @Override
   public boolean generate(World2 world, Random random, Box bb) {
      // Solid floor slab two blocks thick (y=3..4) across the whole footprint. Everything above it
      // is cleared next, so whatever was there is gone before the walls go in.
      this.fillBox(world, bb, 0, 3, 0, 12, 4, 12, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 0, 5, 0, 12, 13, 12, Block.air, Block.air, false);
      this.fillBox(world, bb, 0, 5, 0, 1, 12, 12, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 11, 5, 0, 12, 12, 12, Block.brick, Block.brick, false);
      // The front and back walls (z=0..1 and z=11..12) are each built from three fills. These
      // leave x=5..7 open from y=5 to y=8 as a 3-wide, 4-high doorway, and the middle fill starts
      // at y=9 to form the lintel.
      this.fillBox(world, bb, 2, 5, 11, 4, 12, 12, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 8, 5, 11, 10, 12, 12, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 5, 9, 11, 7, 12, 12, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 2, 5, 0, 4, 12, 1, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 8, 5, 0, 10, 12, 1, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 5, 9, 0, 7, 12, 1, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 2, 11, 2, 10, 12, 10, Block.brick, Block.brick, false);

      // Odd positions 1, 3, ..., 11 get two-high fence windows at y=10..11 in all four outer
      // faces. The y=13 parapet alternates brick at odd positions with fence at even ones, and
      // var5+1 reaches 12 on the last pass, so the far corners get fence.
      for(int var5 = 1; var5 <= 11; var5 += 2) {
         this.fillBox(world, bb, var5, 10, 0, var5, 11, 0, Block.fence, Block.fence, false);
         this.fillBox(world, bb, var5, 10, 12, var5, 11, 12, Block.fence, Block.fence, false);
         this.fillBox(world, bb, 0, 10, var5, 0, 11, var5, Block.fence, Block.fence, false);
         this.fillBox(world, bb, 12, 10, var5, 12, 11, var5, Block.fence, Block.fence, false);
         this.placeBlock(world, Block.brick, 0, var5, 13, 0, bb);
         this.placeBlock(world, Block.brick, 0, var5, 13, 12, bb);
         this.placeBlock(world, Block.brick, 0, 0, 13, var5, bb);
         this.placeBlock(world, Block.brick, 0, 12, 13, var5, bb);
         this.placeBlock(world, Block.fence, 0, var5 + 1, 13, 0, bb);
         this.placeBlock(world, Block.fence, 0, var5 + 1, 13, 12, bb);
         this.placeBlock(world, Block.fence, 0, 0, 13, var5 + 1, bb);
         this.placeBlock(world, Block.fence, 0, 12, 13, var5 + 1, bb);
      }

      // Parapet corners. The loop never reaches (0,13,0) because its positions start at 1, so only
      // these calls set it.
      this.placeBlock(world, Block.fence, 0, 0, 13, 0, bb);
      this.placeBlock(world, Block.fence, 0, 0, 13, 12, bb);
      this.placeBlock(world, Block.fence, 0, 0, 13, 0, bb);
      this.placeBlock(world, Block.fence, 0, 12, 13, 0, bb);

      // Fence windows in the inner side walls at x=1 and x=11, y=7..8, for z=3, 5, 7 and 9.
      for(int var5 = 3; var5 <= 9; var5 += 2) {
         this.fillBox(world, bb, 1, 7, var5, 1, 8, var5, Block.fence, Block.fence, false);
         this.fillBox(world, bb, 11, 7, var5, 11, 8, var5, Block.fence, Block.fence, false);
      }

      // Stair metadata for the central flight, from getMetaFor with argument 3. The same value is
      // reused for the top step on the roof.
      int var5 = this.getMetaFor(Block.stairs, 3);

      // staircase rising one step per row towards the back
      for(int var6 = 0; var6 <= 6; ++var6) {
         // Step var6 sits at z=var6+4 and y=var6+5, so the flight runs from (z=4, y=5) to (z=10,
         // y=11).
         int var7 = var6 + 4;

         for(int var8 = 5; var8 <= 7; ++var8) {
            this.placeBlock(world, Block.stairs, var5, var8, 5 + var6, var7, bb);
         }

         // Brick fills under each step. For z=5..8 the fill runs from the floor at y=5 up to
         // y=var6+4, e.g. var6=4 gives z=8 and y=5..8. For z=9..10 it starts only at y=8, leaving
         // y=5..7 open under the last two steps. At z=4 (var6=0) there is no fill, because that
         // step rests directly on the floor.
         if (var7 >= 5 && var7 <= 8) {
            this.fillBox(world, bb, 5, 5, var7, 7, var6 + 4, var7, Block.brick, Block.brick, false);
         } else if (var7 >= 9 && var7 <= 10) {
            this.fillBox(world, bb, 5, 8, var7, 7, var6 + 4, var7, Block.brick, Block.brick, false);
         }

         // Headroom: from the second step on, four blocks above each step are cleared
         // (y=var6+6..var6+9). At var6=6 this starts at y=12, which cuts the opening through the
         // roof over z=10.
         if (var6 >= 1) {
            this.fillBox(world, bb, 5, 6 + var6, var7, 7, 9 + var6, var7, Block.air, Block.air, false);
         }
      }

      // Top step at y=12, z=11 inside the roof and back wall. The parapet above it at z=12, y=13
      // is cleared below, so the flight exits onto the roof.
      for(int var6 = 5; var6 <= 7; ++var6) {
         this.placeBlock(world, Block.stairs, var5, var6, 12, 11, bb);
      }

      // These run after the brick fill under the z=7 step, so they replace that fill's x=5 and x=7
      // columns at y=6..7 with fence.
      this.fillBox(world, bb, 5, 6, 7, 5, 7, 7, Block.fence, Block.fence, false);
      this.fillBox(world, bb, 7, 6, 7, 7, 7, 7, Block.fence, Block.fence, false);
      this.fillBox(world, bb, 5, 13, 12, 7, 13, 12, Block.air, Block.air, false);
      // Low brick rims at y=5 frame two beds at x=3..4 and x=8..9. The stairs placed next close
      // the inner sides at z=2..3 and z=9..10, using getMetaFor argument 1 at x=4 and argument 0
      // at x=8.
      this.fillBox(world, bb, 2, 5, 2, 3, 5, 3, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 2, 5, 9, 3, 5, 10, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 2, 5, 4, 2, 5, 8, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 9, 5, 2, 10, 5, 3, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 9, 5, 9, 10, 5, 10, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 10, 5, 4, 10, 5, 8, Block.brick, Block.brick, false);
      int var6 = this.getMetaFor(Block.stairs, 0);
      int var7 = this.getMetaFor(Block.stairs, 1);
      this.placeBlock(world, Block.stairs, var7, 4, 5, 2, bb);
      this.placeBlock(world, Block.stairs, var7, 4, 5, 3, bb);
      this.placeBlock(world, Block.stairs, var7, 4, 5, 9, bb);
      this.placeBlock(world, Block.stairs, var7, 4, 5, 10, bb);
      this.placeBlock(world, Block.stairs, var6, 8, 5, 2, bb);
      this.placeBlock(world, Block.stairs, var6, 8, 5, 3, bb);
      this.placeBlock(world, Block.stairs, var6, 8, 5, 9, bb);
      this.placeBlock(world, Block.stairs, var6, 8, 5, 10, bb);
      // The beds replace the floor's top layer at y=4 with soil and cover it with iron bars at
      // y=5.
      this.fillBox(world, bb, 3, 4, 4, 4, 4, 8, Block.soil, Block.soil, false);
      this.fillBox(world, bb, 8, 4, 4, 9, 4, 8, Block.soil, Block.soil, false);
      this.fillBox(world, bb, 3, 5, 4, 4, 5, 8, Block.ironBars, Block.ironBars, false);
      this.fillBox(world, bb, 8, 5, 4, 9, 5, 8, Block.ironBars, Block.ironBars, false);
      // Foundation under the floor: a full cross at y=2 (x=4..8 across all z, and z=4..8 across
      // all x). At y=0..1 there are the four arms of that cross without its centre.
      this.fillBox(world, bb, 4, 2, 0, 8, 2, 12, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 0, 2, 4, 12, 2, 8, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 4, 0, 0, 8, 1, 3, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 4, 0, 9, 8, 1, 12, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 0, 0, 4, 3, 1, 8, Block.brick, Block.brick, false);
      this.fillBox(world, bb, 9, 0, 4, 12, 1, 8, Block.brick, Block.brick, false);

      // placeBlockBelow is called at y=-1 for the outer three rows of each arm, 5 by 3 cells per
      // arm. This loop covers z=0..2 and z=10..12; the next covers x=0..2 and x=10..12.
      for(int var8 = 4; var8 <= 8; ++var8) {
         for(int var9 = 0; var9 <= 2; ++var9) {
            this.placeBlockBelow(world, Block.brick, 0, var8, -1, var9, bb);
            this.placeBlockBelow(world, Block.brick, 0, var8, -1, 12 - var9, bb);
         }
      }

      for(int var8 = 0; var8 <= 2; ++var8) {
         for(int var9 = 4; var9 <= 8; ++var9) {
            this.placeBlockBelow(world, Block.brick, 0, var8, -1, var9, bb);
            this.placeBlockBelow(world, Block.brick, 0, 12 - var8, -1, var9, bb);
         }
      }

      // Reports success unconditionally; no path in this method returns false.
      return true;
   }

   @Override
   public void postProcess(StructurePiece first, List pieces, Random random) {
      // Two calls with offsets 5,3 and 5,11, both passing true, with the first piece cast to
      // RoomPieceBase.
      this.placeDoor((RoomPieceBase)first, pieces, random, 5, 3, true);
      this.placeDoor((RoomPieceBase)first, pieces, random, 5, 11, true);
   }

   public static RoomPieceOne createPiece(List pieces, Random random, int x, int y, int z, int orientation, int genDepth) {
      // The box is 13 wide, 14 high and 13 deep, offset by -5, -3, 0 from the given position
      // before orientation. The piece is built only if isValidBox accepts the box and no piece in
      // the list intersects it; otherwise the caller receives null.
      Box var7 = Box.orient(x, y, z, -5, -3, 0, 13, 14, 13, orientation);
      return isValidBox(var7) && StructurePiece.findIntersecting(pieces, var7) == null ? new RoomPieceOne(genDepth, random, var7, orientation) : null;
   }

   public RoomPieceOne(int genDepth, Random random, Box boundingBox, int orientation) {
      super(genDepth);
      this.orientation = orientation;
      this.boundingBox = boundingBox;
   }

   /**
    * Leaves orientation and boundingBox unset.
    */
   public RoomPieceOne() {
   }
}
