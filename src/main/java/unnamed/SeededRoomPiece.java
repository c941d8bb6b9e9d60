/*
 * Builds a room piece of primary-block rows whose lengths come from a seed drawn once at
 * construction. createPiece checks the box and builds the piece, and the constructor takes one
 * value from the caller's random for the seed. placeBlocks replays a private Random from that
 * seed, while writeAdditional and readAdditional save and restore it with the base data.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class SeededRoomPiece extends RoomPieceBase {
   
   private int seed;
   
   @Override
   public boolean placeBlocks(World2 world,Random random,Box box) {
      int x;
      Random rnd;
      // the stored seed keeps the layout the same after the piece is reloaded
      rnd = new Random(this.seed);
      
      // The draw order fixes the layout: 10 nextInt(8) draws here, 2 more below, 5 nextInt(5) and
      // 10 nextInt(3), 27 in all. Adding or moving any draw changes every later length.
      for (x = 0;x <= 4;x++) {
         for (int z = 3;z <= 4;z++) {
            int height = rnd.nextInt(8);
            // Because nextInt(8) yields 0..7, the fill reaches at most 7 on the last axis, within
            // the 8 given to Box.orient.
            this.fillBlocks(world,box,x,z,0,x,z,height,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
         }
      }
      this.fillBlocks(world,box,0,5,0,0,5,rnd.nextInt(8),Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      this.fillBlocks(world,box,4,5,0,4,5,rnd.nextInt(8),Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      for (x = 0;x <= 4;x++) {
         int height = rnd.nextInt(5);
         this.fillBlocks(world,box,x,2,0,x,2,height,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
      }
      for (x = 0;x <= 4;x++) {
         for (int z = 0;z <= 1;z++) {
            int height = rnd.nextInt(3);
            this.fillBlocks(world,box,x,z,0,x,z,height,Block.PRIMARY_BLOCK,Block.PRIMARY_BLOCK,false);
         }
      }
      return true;
   }
   
   @Override
   public void writeAdditional(CompoundTag tag) {
      // super runs first, so the base fields are saved alongside the seed.
      super.writeAdditional(tag);
      tag.putInt(TagKey.decryptString(""),this.seed);
   }

   public static SeededRoomPiece createPiece(List pieces,Random random,int x,int y,int z,int orientation,int componentType) {
      Box box;
      if (isValidBox(box = Box.orient(x,y,z,-1,-3,0,5,10,8,orientation))) {
         if (StructurePiece.findOverlapping(pieces,box) == null) {
            return new SeededRoomPiece(componentType,random,box,orientation);
         }
      }
      return null;
   }

   public SeededRoomPiece() {}
   
   public SeededRoomPiece(int componentType,Random random,Box boundingBox,int orientation) {
      super(componentType);
      this.orientation = orientation;
      this.boundingBox = boundingBox;
      // This consumes one value from the caller's random, so creating the piece shifts every later
      // draw the caller makes from it.
      this.seed = random.nextInt();
   }
   
   @Override
   public void readAdditional(CompoundTag tag) {
      super.readAdditional(tag);
      this.seed = tag.getInt(StringDecoderD.decryptString(""));
   }
}
