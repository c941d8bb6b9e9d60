/*
 * Builds a cobblestone dungeon tower with a ladder shaft, glass-pane windows, torches and an
 * entrance step, inside a 5-wide, 12-tall, 9-deep oriented box. createPiece checks that the box
 * fits and overlaps no existing piece before constructing. On the first postProcess call the piece
 * drops its box onto the ground level it finds, and that level is stored, so later calls reuse it.
 * Each call then writes the whole layout through the StructurePiece helpers. The helpers take
 * piece-local coordinates and are clipped to the box passed in. Later placements overwrite earlier
 * ones, so the order of the calls shapes the result.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class DungeonRoomPiece extends StructurePiece {

   /**
    * Builds the oriented box at (x, y, z) with zero offsets. It returns null rather than a piece
    * when isValidBox rejects the box or findIntersecting finds a piece in the list that overlaps
    * it.
    */
   public static DungeonRoomPiece createPiece(StructureLevel level, List pieces, Random random, int x, int y, int z, int orientation, int depth) {
      Box box = Box.orient(x, y, z, 0, 0, 0, 5, 12, 9, orientation);
      return isValidBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new DungeonRoomPiece(level, depth, random, box, orientation) : null;
   }
   
   @Override
   public int getMaxDepth(int depth) {
    // Returns 2 whatever depth is passed in.
    return 2;
 }

 public DungeonRoomPiece(StructureLevel level, int depth, Random random, Box box, int orientation) {
      super(level, depth);
      this.orientation = orientation;
      this.boundingBox = box;
   }

   public DungeonRoomPiece() {
   }

   @Override
   public boolean postProcess(World2 world, Random random, Box box) {
      // A negative groundLevel means the ground has not been located yet. If findGroundLevel also
      // returns a negative value, the call builds nothing but still reports success by returning
      // true.
      if(this.groundLevel < 0) {
         this.groundLevel = super.findGroundLevel(world, box);
         if(this.groundLevel < 0) {
            return true;
         }

         // shift the piece so that its base sits on the found ground level
         this.boundingBox.translate(0, this.groundLevel - this.boundingBox.maxY + 12 - 1, 0);
      }

      // The two air fills hollow out a lower room (y 1 to 3, z 1 to 7) and an upper space (y 5 to
      // 9, z 1 to 3). The cobblestone fills that follow wrap them, and the roof layer at y 9
      // overwrites the top row of the upper space.
      super.fillBlocks(world, box, 1, 1, 1, 3, 3, 7, JavaKeywordConstants.AIR, JavaKeywordConstants.AIR, false);
      super.fillBlocks(world, box, 1, 5, 1, 3, 9, 3, JavaKeywordConstants.AIR, JavaKeywordConstants.AIR, false);
      super.fillBlocks(world, box, 1, 0, 0, 3, 0, 8, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
      super.fillBlocks(world, box, 1, 1, 0, 3, 10, 0, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
      super.fillBlocks(world, box, 0, 1, 1, 0, 10, 3, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
      super.fillBlocks(world, box, 4, 1, 1, 4, 10, 3, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
      super.fillBlocks(world, box, 0, 0, 4, 0, 4, 7, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
      super.fillBlocks(world, box, 4, 0, 4, 4, 4, 7, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
      super.fillBlocks(world, box, 1, 1, 8, 3, 4, 8, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
      super.fillBlocks(world, box, 1, 5, 4, 3, 10, 4, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
      super.fillBlocks(world, box, 1, 5, 5, 3, 5, 7, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
      super.fillBlocks(world, box, 0, 9, 0, 4, 9, 4, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
      super.fillBlocks(world, box, 0, 4, 0, 4, 4, 4, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
      // These four blocks at y 11 sit at the midpoints of the top's four edges: x 0, x 4, z 0 and
      // z 4.
      super.placeBlock(world, JavaKeywordConstants.COBBLESTONE, 0, 0, 11, 2, box);
      super.placeBlock(world, JavaKeywordConstants.COBBLESTONE, 0, 4, 11, 2, box);
      super.placeBlock(world, JavaKeywordConstants.COBBLESTONE, 0, 2, 11, 0, box);
      super.placeBlock(world, JavaKeywordConstants.COBBLESTONE, 0, 2, 11, 4, box);
      super.placeBlock(world, JavaKeywordConstants.COBBLESTONE, 0, 1, 1, 6, box);
      super.placeBlock(world, JavaKeywordConstants.COBBLESTONE, 0, 1, 1, 7, box);
      super.placeBlock(world, JavaKeywordConstants.COBBLESTONE, 0, 2, 1, 7, box);
      super.placeBlock(world, JavaKeywordConstants.COBBLESTONE, 0, 3, 1, 6, box);
      super.placeBlock(world, JavaKeywordConstants.COBBLESTONE, 0, 3, 1, 7, box);
      // The stair facing is passed through getBlockMeta, so the resulting metadata depends on the
      // piece's orientation rather than being a fixed number.
      super.placeBlock(world, JavaKeywordConstants.COBBLESTONE_STAIRS, super.getBlockMeta(JavaKeywordConstants.COBBLESTONE_STAIRS, 3), 1, 1, 5, box);
      super.placeBlock(world, JavaKeywordConstants.COBBLESTONE_STAIRS, super.getBlockMeta(JavaKeywordConstants.COBBLESTONE_STAIRS, 3), 2, 1, 6, box);
      super.placeBlock(world, JavaKeywordConstants.COBBLESTONE_STAIRS, super.getBlockMeta(JavaKeywordConstants.COBBLESTONE_STAIRS, 3), 3, 1, 5, box);
      super.placeBlock(world, JavaKeywordConstants.COBBLESTONE_STAIRS, super.getBlockMeta(JavaKeywordConstants.COBBLESTONE_STAIRS, 1), 1, 2, 7, box);
      super.placeBlock(world, JavaKeywordConstants.COBBLESTONE_STAIRS, super.getBlockMeta(JavaKeywordConstants.COBBLESTONE_STAIRS, 0), 3, 2, 7, box);
      super.placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 0, 2, 2, box);
      super.placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 0, 3, 2, box);
      super.placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 4, 2, 2, box);
      super.placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 4, 3, 2, box);
      super.placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 0, 6, 2, box);
      super.placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 0, 7, 2, box);
      super.placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 4, 6, 2, box);
      super.placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 4, 7, 2, box);
      super.placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 2, 6, 0, box);
      super.placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 2, 7, 0, box);
      super.placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 2, 6, 4, box);
      super.placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 2, 7, 4, box);
      super.placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 0, 3, 6, box);
      super.placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 4, 3, 6, box);
      super.placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 2, 3, 8, box);
      super.placeBlock(world, JavaKeywordConstants.TORCH, 0, 2, 4, 7, box);
      super.placeBlock(world, JavaKeywordConstants.TORCH, 0, 1, 4, 6, box);
      super.placeBlock(world, JavaKeywordConstants.TORCH, 0, 3, 4, 6, box);
      super.placeBlock(world, JavaKeywordConstants.TORCH, 0, 2, 4, 5, box);
      // The ladder column at x 3, z 3 runs from y 1 to 9. It overwrites the cobblestone layers at
      // y 4 and y 9, which opens a shaft through both floors.
      int ladderMeta = super.getBlockMeta(JavaKeywordConstants.LADDER, 4);

      int i;
      for(i = 1; i <= 9; ++i) {
         super.placeBlock(world, JavaKeywordConstants.LADDER, ladderMeta, 3, i, 3, box);
      }

      // These two air cells cut a two-high opening in the front wall at x 2, z 0, which the wall
      // fill at y 1 to 10 had closed.
      super.placeBlock(world, JavaKeywordConstants.AIR, 0, 2, 1, 0, box);
      super.placeBlock(world, JavaKeywordConstants.AIR, 0, 2, 2, 0, box);
      super.placeChest(world, box, random, 2, 1, 0, super.getBlockMeta(JavaKeywordConstants.WOODEN_DOOR, 1));
      // add an entrance step when the spot in front of the door is empty but has ground below it
      if(super.getBlockAt(world, 2, 0, -1, box).getMaterial() == Material2.AIR && super.getBlockAt(world, 2, -1, -1, box).getMaterial() != Material2.AIR) {
         super.placeBlock(world, JavaKeywordConstants.COBBLESTONE_STAIRS, super.getBlockMeta(JavaKeywordConstants.COBBLESTONE_STAIRS, 3), 2, 0, -1, box);
      }

      // The loop variable i is reused here as z. Every cell of the 5 by 9 footprint gets
      // clearColumn with 12, the piece height, and a cobblestone placeBlockAt at y -1, just below
      // the floor.
      for(i = 0; i < 9; ++i) {
         for(int x = 0; x < 5; ++x) {
            super.clearColumn(world, x, 12, i, box);
            super.placeBlockAt(world, JavaKeywordConstants.COBBLESTONE, 0, x, -1, i, box);
         }
      }

      super.placeSpecialBlocks(world, box, 2, 1, 2, 1);
      // Always returns true, whether or not anything was placed.
      return true;
   }
}
