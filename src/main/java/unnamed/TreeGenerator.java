/*
 * Builds one tree at a position, even though the method is named as a check. canStayAt draws
 * height, canopy start and canopy radius from the given Random and tests every block in that
 * volume with canStayOn. Only after that test and the ground test pass does it place dirt, leaves
 * and logs through the inherited setters. Every early false return happens before any block is
 * written.
 */
package unnamed;

import java.util.Random;

public final class TreeGenerator extends AbstractBlockBase {

   private static final String EMPTY = "";

   @Override
   public boolean canStayAt(World2 world, Random random, int x, int y, int z) {
      int height = random.nextInt(5) + 7;
      int leafStart = height - random.nextInt(2) - 3;
      // Height is 7 to 11 and leafStart is height minus 3 or 4; for height 9 and a 1 from
      // nextInt(2), leafStart is 5 and the radius is 1 to 5.
      int maxLeafRadius = 1 + random.nextInt(height - leafStart + 1);
      boolean canGrow = true;
      // y of at least 1 keeps the ground block at y-1 in range, and the top checked row y+height+1
      // must not exceed 256.
      if(y >= 1 && y + height + 1 <= 256) {
         // check that the space for trunk and canopy is free
         for(int checkY = y; checkY <= y + 1 + height && canGrow; ++checkY) {
            int radius = 1;
            // Rows below leafStart check only the trunk column, while rows from leafStart up check
            // the full square of maxLeafRadius.
            if(checkY - y < leafStart) {
               radius = 0;
            } else {
               radius = maxLeafRadius;
            }

            for(int checkX = x - radius; checkX <= x + radius && canGrow; ++checkX) {
               for(int checkZ = z - radius; checkZ <= z + radius && canGrow; ++checkZ) {
                  if(checkY >= 0 && checkY < 256) {
                     if(!canStayOn(world.getBlockState(checkX, checkY, checkZ))) {
                        canGrow = false;
                     }
                  } else {
                     canGrow = false;
                  }
               }
            }
         }

         if(!canGrow) {
            return false;
         } else {
            BlockState below = world.getBlockState(x, y - 1, z);
            // This second bound means y+height+1 < 256, one stricter than the earlier check.
            if((below == Block.GRASS || below == Block.DIRT) && y < 256 - height - 1) {
               setBlock(world, x, y - 1, z, Block.DIRT);
               int leafRadius = 0;

               // canopy, built from the top down with the layer corners left out
               for(int leafY = y + height; leafY >= y + leafStart; --leafY) {
                  for(int leafX = x - leafRadius; leafX <= x + leafRadius; ++leafX) {
                     int dx = leafX - x;

                     for(int leafZ = z - leafRadius; leafZ <= z + leafRadius; ++leafZ) {
                        int dz = leafZ - z;
                        if(Math.abs(dx) != leafRadius || Math.abs(dz) != leafRadius || leafRadius <= 0) {
                           if(!world.getBlockState(leafX, leafY, leafZ).isSolid()) {
                              setBlockWithMeta(world, leafX, leafY, leafZ, Block.LEAVES, 1);
                           }
                        }
                     }
                  }

                  // The radius is updated after each layer and applies to the next lower one: it
                  // starts at 0 on top, grows by one per layer up to maxLeafRadius, and drops by
                  // one for the bottom layer.
                  if(leafRadius >= 1 && leafY == y + leafStart + 1) {
                     --leafRadius;
                  } else if(leafRadius < maxLeafRadius) {
                     ++leafRadius;
                  }
               }

               // For height 7 the trunk fills y to y+5, under leaves reaching y+7; only air or
               // leaves in the column are replaced.
               for(int trunkOffset = 0; trunkOffset < height - 1; ++trunkOffset) {
                  BlockState state = world.getBlockState(x, y + trunkOffset, z);
                  if(state.getMaterial() == Material.AIR || state.getMaterial() == Material2.LEAVES) {
                     setBlockWithMeta(world, x, y + trunkOffset, z, Block.LOG, 1);
                  }
               }

               return true;
            } else {
               return false;
            }
         }
      } else {
         return false;
      }
   }

   public TreeGenerator() {
      super(false);
   }

   /**
    * doNotify goes to the base class; the no-argument constructor passes false.
    */
   public TreeGenerator(boolean doNotify) {
      super(doNotify);
   }
}
