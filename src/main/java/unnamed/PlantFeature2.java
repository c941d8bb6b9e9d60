/*
 * Places a mycelium block in an air cell that has a grass state above it, then spreads mycelium
 * through nearby plant-material cells.
 */
package unnamed;

import java.util.Random;

public final class PlantFeature2 extends MetaPlacedBlock {
 private static final String EMPTY_TEXT="";

 @Override
 public boolean canStayAt(World2 world, Random random, int x, int y, int z) {
  if(!world.isAirBlock(x, y, z)) {
   return false;
  } else if(world.getBlockState(x, y + 1, z)!=Block.GRASS) {
   return false;
  } else {
   world.setBlock(x, y, z, Block.MYCELIUM, 0, 2);
   for(int attempt=0; attempt<1500; ++attempt) {
    // Horizontal offsets run from -7 to 7 and the vertical offset runs from 0 to 11 downward.
    int targetX=x+random.nextInt(8)-random.nextInt(8);
    int targetY=y-random.nextInt(12);
    int targetZ=z+random.nextInt(8)-random.nextInt(8);
    if(world.getBlockState(targetX, targetY, targetZ).getMaterial()==Material2.PLANTS) {
     // Count the six direct neighbours that already hold the placed block
     int neighbours=0;
     for(int side=0; side<6; ++side) {
      BlockState neighbour=null;
      if(side==0) {
       neighbour=world.getBlockState(targetX-1, targetY, targetZ);
      }
      if(side==1) {
       neighbour=world.getBlockState(targetX+1, targetY, targetZ);
      }
      if(side==2) {
       neighbour=world.getBlockState(targetX, targetY-1, targetZ);
      }
      if(side==3) {
       neighbour=world.getBlockState(targetX, targetY+1, targetZ);
      }
      if(side==4) {
       neighbour=world.getBlockState(targetX, targetY, targetZ-1);
      }
      if(side==5) {
       neighbour=world.getBlockState(targetX, targetY, targetZ+1);
      }
      if(neighbour == Block.MYCELIUM) {
       ++neighbours;
      }
     }
     // Only a cell touching exactly one mycelium converts; a cell touching none or several is left
     // as it is.
     if(neighbours==1) {
      world.setBlock(targetX, targetY, targetZ, Block.MYCELIUM, 0, 2);
     }
    }
   }
   return true;
  }
 }
}
