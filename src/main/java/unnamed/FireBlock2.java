/*
 * A two-state power-source block, where the active variant outputs power and the inactive one does
 * not, and each switches its world cell to Block.air or Block.fire depending on whether the face
 * it is attached to (chosen by metadata) is solid. A static per-world list of BurnRecord entries
 * counts recent switch-offs at each position. Eight or more within the last 60 ticks suppresses
 * re-activation and triggers a sound and particle burst. Neighbor changes schedule a tick only
 * when the current state disagrees with the attached face, and updateTick performs the switch.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class FireBlock2 extends WallButtonBlock {

   /**
    * Keyed by world; each value is an ArrayList of BurnRecord in append order, so the oldest entry
    * is at index 0, which the pruning loop in updateTick relies on.
    */
   private static Map recentBurns = new HashMap();
   private boolean isFlamePresent;
   private static final String EMPTY = "";


   @Override
   public int getTickRate(World2 world) {
      return 2;
   }

   @Override
   public void onNeighborBlockChange(World2 world, int x, int y, int z, Block neighbor) {
      if(!this.canBlockStay(world, x, y, z, neighbor)) {
         boolean nearFlammable = this.isNearFlammable(world, x, y, z);
         // Schedules only when the state must flip: an active block whose attached face is solid,
         // or an inactive block whose face is not.
         if(this.isFlamePresent && nearFlammable || !this.isFlamePresent && !nearFlammable) {
            world.scheduleBlockUpdate(x, y, z, this, this.getTickRate(world));
            return;
         }
      }

   }

   @Override
   public void updateTick(World2 world, int x, int y, int z, Random random) {
      boolean nearFlammable = this.isNearFlammable(world, x, y, z);
      List burns = (List)recentBurns.get(world);

      // drop records older than 60 ticks
      while(burns != null && !burns.isEmpty() && world.getWorldTimeCounter() - ((BurnRecord)burns.get(0)).time > 60L) {
         burns.remove(0);
      }

      if(this.isFlamePresent) {
         if(nearFlammable) {
            // The active block always switches to air here, keeping its metadata, before the
            // switch is recorded.
            world.setBlock(x, y, z, Block.air, world.getMetadata(x, y, z), 3);
            // The switch just made is recorded first, so the eighth switch at this position within
            // the window is the one that triggers the sound and particles.
            if(this.checkBurnLimit(world, x, y, z, true)) {
               int first = 0;
               world.playSoundEffect((float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, TextDecoder.decodeText(""), 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);

               for(int i = first; i < 5; ++i) {
                  // Each coordinate lands in the middle 0.2 to 0.8 of the block cell.
                  double px = (double)x + random.nextDouble() * 0.6D + 0.2D;
                  double py = (double)y + random.nextDouble() * 0.6D + 0.2D;
                  double pz = (double)z + random.nextDouble() * 0.6D + 0.2D;
                  world.spawnParticle(TextUnscrambler.decodeText(""), px, py, pz, 0.0D, 0.0D, 0.0D);
               }

               return;
            }
         }
      } else if(!nearFlammable && !this.checkBurnLimit(world, x, y, z, false)) {
         world.setBlock(x, y, z, Block.fire, world.getMetadata(x, y, z), 3);
         return;
      }

   }

   @Override
   public int getWeakPower(WorldAccess access, int x, int y, int z, int side) {
      if(!this.isFlamePresent) {
         return 0;
      } else {
         int meta;
         // Each metadata value silences exactly one side, presumably the one facing its attachment
         // (5 pairs with side 1, 3 with 3, 4 with 2, 1 with 5, 2 with 4); every other side gets
         // full power 15.
         if((meta = access.getMetadata(x, y, z)) == 5 && side == 1) {
            return 0;
         } else if(meta == 3 && side == 3) {
            return 0;
         } else if(meta == 4 && side == 2) {
            return 0;
         } else if(meta == 1 && side == 5) {
            return 0;
         } else if(meta == 2 && side == 4) {
            return 0;
         } else {
            return 15;
         }
      }
   }

   @Override
   public void onBlockAdded(World2 world, int x, int y, int z) {
      // The superclass placement logic runs only when no orientation has been set yet.
      if(world.getMetadata(x, y, z) == 0) {
         super.onBlockAdded(world, x, y, z);
      }

      if(this.isFlamePresent) {
         // All six neighbors are told so they re-read this block's power output; breakBlock
         // repeats this on removal.
         world.notifyBlockOfNeighborChange(x, y - 1, z, this);
         world.notifyBlockOfNeighborChange(x, y + 1, z, this);
         world.notifyBlockOfNeighborChange(x - 1, y, z, this);
         world.notifyBlockOfNeighborChange(x + 1, y, z, this);
         world.notifyBlockOfNeighborChange(x, y, z - 1, this);
         world.notifyBlockOfNeighborChange(x, y, z + 1, this);
      }

   }

   @Override
   public int getStrongPower(WorldAccess access, int x, int y, int z, int side) {
      // Strong power is only emitted through side 0, and then equals the weak power for that side.
      return side == 0?this.getWeakPower(access, x, y, z, side):0;
   }

   public FireBlock2(boolean flamePresent) {
      this.isFlamePresent = flamePresent;
      this.setTickRandomly(true);
      this.setCreativeTab(null);
   }

   @Override
   public void breakBlock(World2 world, int x, int y, int z, Block block, int meta) {
      if(this.isFlamePresent) {
         world.notifyBlockOfNeighborChange(x, y - 1, z, this);
         world.notifyBlockOfNeighborChange(x, y + 1, z, this);
         world.notifyBlockOfNeighborChange(x - 1, y, z, this);
         world.notifyBlockOfNeighborChange(x + 1, y, z, this);
         world.notifyBlockOfNeighborChange(x, y, z - 1, this);
         world.notifyBlockOfNeighborChange(x, y, z + 1, this);
      }

   }

   @Override
   public boolean canProvidePower() {
      return true;
   }

   @Override
   public void randomDisplayTick(World2 world, int x, int y, int z, Random random) {
      if(this.isFlamePresent) {
         int meta = world.getMetadata(x, y, z);
         double px = (float)x + 0.5F + (random.nextFloat() - 0.5F) * 0.2D;
         double py = (float)y + 0.7F + (random.nextFloat() - 0.5F) * 0.2D;
         double pz = (float)z + 0.5F + (random.nextFloat() - 0.5F) * 0.2D;
         // Side-attached orientations shift the particle up and toward the attached face; metadata
         // 5 and any other value use the unshifted center point.
         double upOffset = 0.2199999988079071D;
         double sideOffset = 0.27000001072883606D;
         if(meta == 1) {
            world.spawnParticle(TextDecoder.decodeText(""), px - sideOffset, py + upOffset, pz, 0.0D, 0.0D, 0.0D);
         } else if(meta == 2) {
            world.spawnParticle(TextUnscrambler.decodeText(""), px + sideOffset, py + upOffset, pz, 0.0D, 0.0D, 0.0D);
         } else if(meta == 3) {
            world.spawnParticle(TextDecoder.decodeText(""), px, py + upOffset, pz - sideOffset, 0.0D, 0.0D, 0.0D);
         } else if(meta == 4) {
            world.spawnParticle(TextUnscrambler.decodeText(""), px, py + upOffset, pz + sideOffset, 0.0D, 0.0D, 0.0D);
         } else {
            world.spawnParticle(TextDecoder.decodeText(""), px, py, pz, 0.0D, 0.0D, 0.0D);
         }
      }

   }

   // optionally records a burn here, then reports whether this position has at least 8 records
   private boolean checkBurnLimit(World2 world, int x, int y, int z, boolean record) {
      // The list is created lazily, so the first call for a world with record false still returns
      // false on an empty list.
      if(!recentBurns.containsKey(world)) {
         recentBurns.put(world, new ArrayList());
      }

      List burns = (List)recentBurns.get(world);
      if(record) {
         burns.add(new BurnRecord(x, y, z, world.getWorldTimeCounter()));
      }

      int count = 0;

      // Counts records at this exact position and stops early at 8; records are not pruned here,
      // only in updateTick.
      for(int i = 0; i < burns.size(); ++i) {
         BurnRecord burn;
         if((burn = (BurnRecord)burns.get(i)).x == x && burn.y == y && burn.z == z) {
            ++count;
            if(count >= 8) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public Item getItem(World2 world, int x, int y, int z) {
      return Item.getDrop(Block.fire);
   }

   @Override
   public boolean isAssociatedBlock(Block block) {
      return block == Block.air || block == Block.fire;
   }

   @Override
   public Item getItemDropped(int meta, Random random, int fortune) {
      return Item.getDrop(Block.fire);
   }

   private boolean isNearFlammable(World2 world, int x, int y, int z) {
      int meta;
      // Metadata selects which neighbor is checked and which of its faces must be solid; unknown
      // metadata values yield false.
      if((meta = world.getMetadata(x, y, z)) == 5 && world.isSideSolid(x, y - 1, z, 0)) {
         return true;
      } else if(meta == 3 && world.isSideSolid(x, y, z - 1, 2)) {
         return true;
      } else if(meta == 4 && world.isSideSolid(x, y, z + 1, 3)) {
         return true;
      } else if(meta == 1 && world.isSideSolid(x - 1, y, z, 4)) {
         return true;
      } else {
         return meta == 2 && world.isSideSolid(x + 1, y, z, 5);
      }
   }
}
