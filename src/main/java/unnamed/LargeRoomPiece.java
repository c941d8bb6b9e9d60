/*
 * Builds a square room with coordinates 0 to 12 on the first and third local axes and 0 to 13 on
 * the second, with a central column and one final block at its middle. createPiece orients and
 * checks a box like the other room pieces and returns null on failure. placeBlocks lays the shell,
 * trims, rim supports, low strips and decorations, then places the centre block directly into the
 * world. addComponents passes 5, 3 and true on to placeRoom.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class LargeRoomPiece extends RoomPieceBase {
   
   @Override
   public boolean placeBlocks(World2 world,Random random,Box box) {
      this.fillBlocks(world,box,0,3,0,12,4,12,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,0,5,0,12,13,12,Block.SECONDARY_BLOCK,Block.SECONDARY_BLOCK,false);
      this.fillBlocks(world,box,0,5,0,1,12,12,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,11,5,0,12,12,12,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,2,5,11,4,12,12,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,8,5,11,10,12,12,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,5,9,11,7,12,12,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,2,5,0,4,12,1,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,8,5,0,10,12,1,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,5,9,0,7,12,1,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,2,11,2,10,12,10,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,5,8,0,7,8,0,Block.TERTIARY_BLOCK,Block.TERTIARY_BLOCK,false);
      // x runs 1, 3, 5, 7, 9, 11, six passes. Odd positions on all four edges get two-high
      // tertiary trims at 10..11 and a primary support at 13, while x + 1, from 2 up to 12, gets a
      // tertiary support at 13, so the rim alternates primary and tertiary.
      for (int x = 1;x <= 11;x+=2) {
         this.fillBlocks(world,box,x,10,0,x,11,0,Block.TERTIARY_BLOCK,Block.TERTIARY_BLOCK,false);
         this.fillBlocks(world,box,x,10,12,x,11,12,Block.TERTIARY_BLOCK,Block.TERTIARY_BLOCK,false);
         this.fillBlocks(world,box,0,10,x,0,11,x,Block.TERTIARY_BLOCK,Block.TERTIARY_BLOCK,false);
         this.fillBlocks(world,box,12,10,x,12,11,x,Block.TERTIARY_BLOCK,Block.TERTIARY_BLOCK,false);
         this.placeSupport(world,Block.PRIMARY_BLOCK,0,x,13,0,box);
         this.placeSupport(world,Block.PRIMARY_BLOCK,0,x,13,12,box);
         this.placeSupport(world,Block.PRIMARY_BLOCK,0,0,13,x,box);
         this.placeSupport(world,Block.PRIMARY_BLOCK,0,12,13,x,box);
         this.placeSupport(world,Block.TERTIARY_BLOCK,0,x + 1,13,0,box);
         this.placeSupport(world,Block.TERTIARY_BLOCK,0,x + 1,13,12,box);
         this.placeSupport(world,Block.TERTIARY_BLOCK,0,0,13,x + 1,box);
         this.placeSupport(world,Block.TERTIARY_BLOCK,0,12,13,x + 1,box);
      }
      // The loop's values start at 1, so it never reaches (0, 13, 0); that point gets its tertiary
      // support here.
      this.placeSupport(world,Block.TERTIARY_BLOCK,0,0,13,0,box);
      this.placeSupport(world,Block.TERTIARY_BLOCK,0,0,13,12,box);
      this.placeSupport(world,Block.TERTIARY_BLOCK,0,0,13,0,box);
      this.placeSupport(world,Block.TERTIARY_BLOCK,0,12,13,0,box);
      // Here y sits on the third axis, taking 3, 5, 7 and 9. That gives four two-high tertiary
      // pieces at 7..8 on each of the faces at 1 and 11.
      for (int y = 3;y <= 9;y+=2) {
         this.fillBlocks(world,box,1,7,y,1,8,y,Block.TERTIARY_BLOCK,Block.TERTIARY_BLOCK,false);
         this.fillBlocks(world,box,11,7,y,11,8,y,Block.TERTIARY_BLOCK,Block.TERTIARY_BLOCK,false);
      }
      // Two crossing strips at level 2, each 4..8 wide, span 0..12 on both axes. The four fills
      // after them add 0..1 blocks at each end of those strips and leave 4..8 open between.
      this.fillBlocks(world,box,4,2,0,8,2,12,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,0,2,4,12,2,8,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,4,0,0,8,1,3,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,4,0,9,8,1,12,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,0,0,4,3,1,8,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,9,0,4,12,1,8,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      // The first loop mirrors x with 12 - x for y 4..8. The second keeps x at 4..8 and mirrors y
      // with 12 - y, pairing 0, 1, 2 with 12, 11, 10.
      for (int y = 4;y <= 8;y++) {
         for (int x = 0;x <= 2;x++) {
            this.placeDecoration(world,Block.PRIMARY_BLOCK,0,y,-1,x,box);
            this.placeDecoration(world,Block.PRIMARY_BLOCK,0,y,-1,12 - x,box);
         }
      }
      for (int y = 0;y <= 2;y++) {
         for (int x = 4;x <= 8;x++) {
            this.placeDecoration(world,Block.PRIMARY_BLOCK,0,y,-1,x,box);
            this.placeDecoration(world,Block.PRIMARY_BLOCK,0,12 - y,-1,x,box);
         }
      }
      this.fillBlocks(world,box,5,5,5,7,5,7,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,6,1,6,6,4,6,Block.SECONDARY_BLOCK,Block.SECONDARY_BLOCK,false);
      this.placeSupport(world,Block.PRIMARY_BLOCK,0,6,0,6,box);
      this.placeSupport(world,Block.FINAL_BLOCK,0,6,5,6,box);
      int x;
      int y;
      int z;
      // calcX, calcY and calcZ turn local (6, 5, 6) into world coordinates. The direct placement
      // happens only when that point lies inside the box currently being drawn.
      if (box.contains(x = this.calcX(6,6),y = this.calcY(5),z = this.calcZ(6,6))) {
         // The flag is raised only around this one place call and set back to false right after,
         // so later placements in this world run with it off.
         world.immediateUpdates = true;
         Block.FINAL_BLOCK.place(world,x,y,z,random);
         world.immediateUpdates = false;
      }
      return true;
   }
   
   @Override
   public void addComponents(StructurePiece start,List pieces,Random random) {
      // As in the other room pieces, start must be a RoomPieceBase. The 5 and 3 equal the negated
      // -5 and -3 offsets used in createPiece.
      placeRoom((RoomPieceBase) start,pieces,random,5,3,true);
   }
   
   public static LargeRoomPiece createPiece(List pieces,Random random,int x,int y,int z,int orientation,int componentType) {
      Box box;
      // The sizes 13, 14 and 13 match the 0..12, 0..13 and 0..12 ranges drawn in placeBlocks.
      if (isValidBox(box = Box.orient(x,y,z,-5,-3,0,13,14,13,orientation))) {
         if (StructurePiece.findOverlapping(pieces,box) == null) {
            return new LargeRoomPiece(componentType,random,box,orientation);
         }
      }
      return null;
   }
   
   public LargeRoomPiece() {}
   
   public LargeRoomPiece(int componentType,Random random,Box boundingBox,int orientation) {
      super(componentType);
      this.orientation = orientation;
      this.boundingBox = boundingBox;
   }
}
