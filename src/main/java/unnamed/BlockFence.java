/*
 * Keeps a directional power-providing block in sync with a matching partner block further along
 * the same row, and with the line of linking blocks between them, all through two-bit facing plus
 * flag bits in metadata. Placement, scheduled or random ticks and breaking all funnel into
 * updateFenceConnections. It scans outward, decides whether the pair is attached and powered, and
 * writes those flags to itself, the partner and each linking cell. Support is the solid block the
 * facing points at. It drives drop checks, bounds and which neighbour is notified, so the facing
 * mapping in onBlockPlaced must stay consistent with every method that reads it.
 */
package unnamed;

import java.util.Random;

public final class BlockFence extends BlockState {
   private static final String EMPTY_TEXT = "";

   /**
    * Updates around the block and then around its support block, so the support passes the power
    * change on. Facing 3 means x-1, 1 means x+1, 0 means z-1 and 2 means z+1, as in
    * onNeighborBlockChange.
    */
   private void notifyNeighbour(World2 world, int x, int y, int z, int side) {
      world.notifyNeighbors(x, y, z, this);
      if (side == 3) {
         world.notifyNeighbors(x - 1, y, z, this);
      } else if (side == 1) {
         world.notifyNeighbors(x + 1, y, z, this);
      } else if (side == 0) {
         world.notifyNeighbors(x, y, z - 1, this);
      } else if (side == 2) {
         world.notifyNeighbors(x, y, z + 1, this);
      }
   }

   @Override
   public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
      // Placement only needs some solid horizontal neighbour; the exact side is chosen later by
      // onBlockPlaced.
      return world.getBlock(x - 1, y, z).isSolid() ? true : (world.getBlock(x + 1, y, z).isSolid() ? true : (world.getBlock(x, y, z - 1).isSolid() ? true : world.getBlock(x, y, z + 1).isSolid()));
   }

   /**
    * With breaking true, attachment starts false and the block's own metadata is not written. Only
    * the partner and the linking cells are recomputed. overrideIndex lets a caller supply metadata
    * for one cell before the world holds it, and -1 disables it.
    */
   public void updateFenceConnections(World2 world, int x, int y, int z, boolean breaking, int metadata, boolean notify, int overrideIndex, int overrideMetadata) {
      // low two bits hold the facing, bit 4 and bit 8 the state flags
      int facing = metadata & 3;
      boolean wasAttached = (metadata & 4) == 4;
      boolean wasPowered = (metadata & 8) == 8;
      boolean attached = !breaking;
      boolean powered = false;
      // Each linking cell's bit 2 must equal this value, so the pair only attaches when every cell
      // matches the block's own support situation.
      boolean noSolidBelow = !World2.hasSolidTopSurface(world, x, y - 1, z);
      int offsetX = DirectionTables.offsetX[facing];
      int offsetZ = DirectionTables.offsetZ[facing];
      int distance = 0;
      // Indexed by step from 1 to 41, with slot 0 unused. -1 marks a cell that is not a linking
      // block.
      int[] wireMetadata = new int[42];

      int i;
      // At most 41 cells are scanned. With no partner found, distance stays 0 and the pair cannot
      // attach.
      for (i = 1; i < 42; ++i) {
         int blockX = x + offsetX * i;
         int blockZ = z + offsetZ * i;
         Block block = world.getBlock(blockX, y, blockZ);
         if (block == this) {
            int meta = world.getMetadata(blockX, y, blockZ);
            // Only a block of this type facing the opposite way counts as the partner. A same-type
            // block facing elsewhere still ends the scan.
            if ((meta & 3) == DirectionTables.FENCE_FACING[facing]) {
               distance = i;
               break;
            }
            break;
         }

         // Any gap in the line clears attachment but the scan continues. Those cells keep -1 and
         // are skipped when flags are rewritten.
         if (block != Block.SELF && i != overrideIndex) {
            wireMetadata[i] = -1;
            attached = false;
         } else {
            int meta = i == overrideIndex ? overrideMetadata : world.getMetadata(blockX, y, blockZ);
            // A cell powers the pair when bit 1 is set and bit 8 is clear.
            boolean active = (meta & 8) != 8;
            boolean triggered = (meta & 1) == 1;
            attached &= ((meta & 2) == 2) == noSolidBelow;
            powered |= active && triggered;
            wireMetadata[i] = meta;
            if (i == overrideIndex) {
               world.scheduleUpdate(x, y, z, this, tickRate(world));
               attached &= active;
            }
         }
      }

      // A partner directly adjacent (distance 1) has no linking cells, so it never attaches.
      attached = attached & distance > 1;
      powered = powered & attached;
      i = 0;
      if (attached) {
         i |= 4;
      }

      if (powered) {
         i |= 8;
      }

      // For example, facing 2, partner at 3, and a triggered cell with matching bit 2 gives flags
      // 4|8=12 and metadata 14.
      metadata = facing | i;
      int j;
      // The partner gets the same flags with the opposite facing, plus its own notification and
      // sound.
      if (distance > 0) {
         int hookX = x + offsetX * distance;
         int hookZ = z + offsetZ * distance;
         j = DirectionTables.FENCE_FACING[facing];
         world.setMetadata(hookX, y, hookZ, j | i, 3);
         this.notifyNeighbour(world, hookX, y, hookZ, j);
         this.playConnectSound(world, hookX, y, hookZ, attached, powered, wasAttached, wasPowered);
      }

      this.playConnectSound(world, x, y, z, attached, powered, wasAttached, wasPowered);
      // While breaking, the block's own metadata is left alone because the block is being removed.
      if (!breaking) {
         world.setMetadata(x, y, z, metadata, 3);
         if (notify) {
            this.notifyNeighbour(world, x, y, z, facing);
         }
      }

      // Linking cells only have bit 4 rewritten when attachment changed; power bits in the cells
      // are untouched.
      if (wasAttached != attached) {
         for (int step = 1; step < distance; ++step) {
            int wireX = x + offsetX * step;
            j = z + offsetZ * step;
            int meta = wireMetadata[step];
            if (meta >= 0) {
               if (attached) {
                  meta |= 4;
               } else {
                  // -5 is ~4, so this clears only bit 4.
                  meta &= -5;
               }

               world.setMetadata(wireX, y, j, meta, 3);
            }
         }
      }

   }

   @Override
   public void setBlockBoundsBasedOnState(WorldAccess access, int x, int y, int z) {
      // halfWidth is 0.1875, so the box spans 0.3125 to 0.6875 across the face and 0.375 deep from
      // the supporting side.
      float halfWidth = 0.125F + 0.0625F;
      float minSide = 0.5F - halfWidth;
      float maxSide = 0.5F + halfWidth;
      float minY = 0.2F;
      float maxY = 0.8F;
      int meta = access.getMetadata(x, y, z);
      meta &= 3;
      if (meta == 3) {
         this.setBlockBounds(0.0F, minY, minSide, halfWidth * 2.0F, maxY, maxSide);
      } else if (meta == 1) {
         this.setBlockBounds(1.0F - halfWidth * 2.0F, minY, minSide, 1.0F, maxY, maxSide);
      } else if (meta == 0) {
         this.setBlockBounds(minSide, minY, 0.0F, maxSide, maxY, halfWidth * 2.0F);
      } else if (meta == 2) {
         this.setBlockBounds(minSide, minY, 1.0F - halfWidth * 2.0F, maxSide, maxY, 1.0F);
      }

   }

   @Override
   public int getStrongPower(WorldAccess access, int x, int y, int z, int side) {
      // Without bit 8 there is no power. With it, 15 goes only toward the side paired with the
      // facing: 2 to 2, 0 to 3, 1 to 4 and 3 to 5.
      int meta = access.getMetadata(x, y, z);
      if ((meta & 8) != 8) {
         return 0;
      } else {
         meta &= 3;
         return meta == 2 && side == 2 ? 15 : (meta == 0 && side == 3 ? 15 : (meta == 1 && side == 4 ? 15 : (meta == 3 && side == 5 ? 15 : 0)));
      }
   }

   @Override
   public void onNeighborBlockChange(World2 world, int x, int y, int z, Block neighbor) {
      // Changes caused by another block of this type are ignored. checkAndDrop runs first and
      // returns false after dropping, so the block is never dropped twice.
      if (neighbor != this && this.checkAndDrop(world, x, y, z)) {
         int meta = world.getMetadata(x, y, z);
         int facing = meta & 3;
         boolean drop = false;
         // Drops when the specific support for the current facing is gone, even if another side is
         // still solid.
         if (!world.getBlock(x - 1, y, z).isSolid() && facing == 3) {
            drop = true;
         }

         if (!world.getBlock(x + 1, y, z).isSolid() && facing == 1) {
            drop = true;
         }

         if (!world.getBlock(x, y, z - 1).isSolid() && facing == 0) {
            drop = true;
         }

         if (!world.getBlock(x, y, z + 1).isSolid() && facing == 2) {
            drop = true;
         }

         if (drop) {
            this.dropBlock(world, x, y, z, meta, 0);
            world.setBlockToAir(x, y, z);
         }

      }
   }

   private boolean checkAndDrop(World2 world, int x, int y, int z) {
      if (!this.canPlaceBlockAt(world, x, y, z)) {
         this.dropBlock(world, x, y, z, world.getMetadata(x, y, z), 0);
         world.setBlockToAir(x, y, z);
         return false;
      } else {
         return true;
      }
   }

   @Override
   public boolean canPlaceBlockOnSide(World2 world, int x, int y, int z, int side) {
      // Each clicked side needs the block behind it solid; onBlockPlaced maps the same sides to
      // facings.
      if (side == 2 && world.getBlock(x, y, z + 1).isSolid()) {
         return true;
      } else if (side == 3 && world.getBlock(x, y, z - 1).isSolid()) {
         return true;
      } else if (side == 4 && world.getBlock(x + 1, y, z).isSolid()) {
         return true;
      } else {
         return side == 5 && world.getBlock(x - 1, y, z).isSolid();
      }
   }

   @Override
   public void updateTick(World2 world, int x, int y, int z, Random random) {
      int meta = world.getMetadata(x, y, z);
      // Ticks notify neighbours, while onPostBlockPlaced does not.
      this.updateFenceConnections(world, x, y, z, false, meta, true, -1, 0);
   }

   @Override
   public void onPostBlockPlaced(World2 world, int x, int y, int z, int metadata) {
      this.updateFenceConnections(world, x, y, z, false, metadata, false, -1, 0);
   }

   private void playConnectSound(World2 world, int x, int y, int z, boolean attached, boolean powered, boolean wasAttached, boolean wasPowered) {
      // Only one sound plays per call, with power changes taking priority over attachment changes.
      if (powered && !wasPowered) {
         world.playSound((double)x + 0.5D, (double)y + 0.1D, (double)z + 0.5D, StringDecoder.decodeText(""), 0.4F, 0.6F);
      } else if (!powered && wasPowered) {
         world.playSound((double)x + 0.5D, (double)y + 0.1D, (double)z + 0.5D, TextDecoder.decodeString(""), 0.4F, 0.5F);
      } else if (attached && !wasAttached) {
         world.playSound((double)x + 0.5D, (double)y + 0.1D, (double)z + 0.5D, StringDecoder.decodeText(""), 0.4F, 0.7F);
      } else if (!attached && wasAttached) {
         // The random divisor lies in 0.9 to 1.1, so pitch ranges roughly from 1.09 to 1.33.
         world.playSound((double)x + 0.5D, (double)y + 0.1D, (double)z + 0.5D, TextDecoder.decodeString(""), 0.4F, 1.2F / (world.rand.nextFloat() * 0.2F + 0.9F));
      }

   }

   @Override
   public int getWeakPower(WorldAccess access, int x, int y, int z, int side) {
      int meta = access.getMetadata(x, y, z);
      // Weak power is 15 toward every side whenever bit 8 is set.
      return (meta & 8) == 8 ? 15 : 0;
   }

   @Override
   public int tickRate(World2 world) {
      return 10;
   }

   @Override
   public int onBlockPlaced(World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int metadata) {
      // Unsupported sides fall back to facing 0, and a later neighbour check can drop the block.
      int facing = 0;
      if (side == 2 && world.isSolidBlock(x, y, z + 1, true)) {
         facing = 2;
      }

      if (side == 3 && world.isSolidBlock(x, y, z - 1, true)) {
         facing = 0;
      }

      if (side == 4 && world.isSolidBlock(x + 1, y, z, true)) {
         facing = 1;
      }

      if (side == 5 && world.isSolidBlock(x - 1, y, z, true)) {
         facing = 3;
      }

      return facing;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public void breakBlock(World2 world, int x, int y, int z, Block block, int metadata) {
      // Rerunning the update with breaking true detaches the partner and linking cells before the
      // block disappears.
      boolean attached = (metadata & 4) == 4;
      boolean powered = (metadata & 8) == 8;
      if (attached || powered) {
         this.updateFenceConnections(world, x, y, z, true, metadata, false, -1, 0);
      }

      // A powered block also notifies its support so neighbours of that block drop the removed
      // power.
      if (powered) {
         world.notifyNeighbors(x, y, z, this);
         int facing = metadata & 3;
         if (facing == 3) {
            world.notifyNeighbors(x - 1, y, z, this);
         } else if (facing == 1) {
            world.notifyNeighbors(x + 1, y, z, this);
         } else if (facing == 0) {
            world.notifyNeighbors(x, y, z - 1, this);
         } else if (facing == 2) {
            world.notifyNeighbors(x, y, z + 1, this);
         }
      }

      super.breakBlock(world, x, y, z, block, metadata);
   }

   @Override
   public boolean canProvidePower() {
      return true;
   }

   @Override
   public BoundingBox getCollisionBoundingBox(World2 world, int x, int y, int z) {
      // A null box means entities pass through the block.
      return null;
   }

   @Override
   public int getRenderType() {
      return 29;
   }

   public BlockFence() {
      super(Material2.BREAKABLE);
      this.setCreativeTab(BooleanFlag.DECORATIONS);
      // Random ticks also call updateTick, so connections are periodically rechecked besides
      // scheduled ticks.
      this.setTickRandomly(true);
   }

   @Override
   public boolean renderAsNormalBlock() {
      return false;
   }
}
