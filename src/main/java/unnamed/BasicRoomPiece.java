/*
 * Defines a fixed room piece whose layout spans 0 to 4, 0 to 7 and 0 to 18 on its three local
 * axes. createPiece orients a box from a start point and builds the piece only when the box passes
 * isValidBox and overlaps nothing in the list. placeBlocks later draws the layout into whatever
 * part of the world box it is given, and addComponents hands the start piece on to placeRoom.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class BasicRoomPiece extends RoomPieceBase {

   @Override
   public void addComponents(StructurePiece start,List pieces,Random random) {
      // The cast means a start piece that is not a RoomPieceBase throws ClassCastException. The 1
      // and 3 equal the negated -1 and -3 offsets that createPiece passes to Box.orient.
      placeRoom((RoomPieceBase) start,pieces,random,1,3,false);
   }
   
   @Override
   public boolean placeBlocks(World2 world,Random random,Box box) {
      this.fillBlocks(world,box,0,3,0,4,4,18,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,1,5,0,3,7,18,Block.SECONDARY_BLOCK,Block.SECONDARY_BLOCK,false);
      this.fillBlocks(world,box,0,5,0,0,5,18,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,4,5,0,4,5,18,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,0,2,0,4,2,5,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,0,2,13,4,2,18,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,0,0,0,4,1,3,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,0,0,15,4,1,18,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      
      // Each pass places a mirrored pair at x and 18 - x. So x = 0..2 covers 0, 1, 2 and 18, 17,
      // 16 for every y from 0 to 4.
      for (int y = 0;y <= 4;y++) {
         for (int x = 0;x <= 2;x++) {
            this.placeDecoration(world,Block.PRIMARY_BLOCK,0,y,-1,x,box);
            this.placeDecoration(world,Block.PRIMARY_BLOCK,0,y,-1,18 - x,box);
         }
      }
      // Tertiary columns stand at 1, 4, 14 and 17 on the long axis, on both sides at 0 and 4. 17
      // and 14 mirror 1 and 4 about the midpoint 9.
      this.fillBlocks(world,box,0,1,1,0,4,1,Block.TERTIARY_BLOCK,Block.TERTIARY_BLOCK,false);
      this.fillBlocks(world,box,0,3,4,0,4,4,Block.TERTIARY_BLOCK,Block.TERTIARY_BLOCK,false);
      this.fillBlocks(world,box,0,3,14,0,4,14,Block.TERTIARY_BLOCK,Block.TERTIARY_BLOCK,false);
      this.fillBlocks(world,box,0,1,17,0,4,17,Block.TERTIARY_BLOCK,Block.TERTIARY_BLOCK,false);
      this.fillBlocks(world,box,4,1,1,4,4,1,Block.TERTIARY_BLOCK,Block.TERTIARY_BLOCK,false);
      this.fillBlocks(world,box,4,3,4,4,4,4,Block.TERTIARY_BLOCK,Block.TERTIARY_BLOCK,false);
      this.fillBlocks(world,box,4,3,14,4,4,14,Block.TERTIARY_BLOCK,Block.TERTIARY_BLOCK,false);
      this.fillBlocks(world,box,4,1,17,4,4,17,Block.TERTIARY_BLOCK,Block.TERTIARY_BLOCK,false);
      return true;
   }

   public static BasicRoomPiece createPiece(List pieces,Random random,int x,int y,int z,int orientation,int componentType) {
      Box box;
      // Returns null when the box fails isValidBox or overlaps a listed piece, so callers must
      // check the result before adding it.
      if (isValidBox(box = Box.orient(x,y,z,-1,-3,0,5,10,19,orientation))) {
         if (StructurePiece.findOverlapping(pieces,box) == null) {
            return new BasicRoomPiece(componentType,random,box,orientation);
         }
      }
      return null;
   }
   
   public BasicRoomPiece() {}
   
   public BasicRoomPiece(int componentType,Random random,Box boundingBox,int orientation) {
      super(componentType);
      this.orientation = orientation;
      this.boundingBox = boundingBox;
   }

}
