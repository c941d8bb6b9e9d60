/*
 * Implements a block that keeps item slots in a RedstoneWire5 tile entity and can join one
 * horizontally adjacent block of the same kind into a pair. Placement and neighbour changes choose
 * a facing value from 2 to 5, stored via setBlock, from the player's yaw, the partner's facing and
 * which nearby blocks are connectable. getConnectingWire gives null when this block or its partner
 * is blocked by a solid block or a flagged animal above it. Otherwise it returns this block's
 * tile, combined with the partner's tile when one exists. Breaking the block scatters its contents
 * as item entities, and variant 1 also emits redstone power read from the tile.
 */
package unnamed;

import java.util.Iterator;
import java.util.Random;

public final class RedstoneWire4 extends AbstractBlock {
   private final Random random = new Random();
   private static final String emptyKey = "";
   /**
    * Only the value 1 makes isPowerSource true; every other value keeps weak and strong power at
    * 0.
    */
   public final int variant;


   @Override
   public void setDefaultState(Registry registry) {
      defaultState = registry.findByName(ChunkLink.decodeString(""));
   }

   @Override
   public boolean isPowerSource() {
      return variant == 1?true:false;
   }

   @Override
   public boolean handleNeighborUpdate(World2 world, int x, int y, int z, PlayerEntity player, int side, float hitX, float hitY, float hitZ) {
      // Client worlds return true without any lookup; on the server the player is sent the
      // combined access only when getConnectingWire finds the block unblocked.
      if(world.isRemote) {
         return true;
      } else {
         BlockAccess info = this.getConnectingWire(world, x, y, z);
         if(info != null) {
            player.sendBlockInfo(info);
         }

         return true;
      }
   }

   @Override
   public int getTickRate() {
      return 22;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   // Picks the facing metadata from the neighbouring wires and the blocks beside them.
   public void updateWires(World2 world, int x, int y, int z) {
      if(!world.isRemote) {
         BlockState a = world.getBlockAt(x, y, z - 1);
         BlockState b = world.getBlockAt(x, y, z + 1);
         BlockState c = world.getBlockAt(x - 1, y, z);
         BlockState d = world.getBlockAt(x + 1, y, z);

         int type;
         int dir2;
         // Neither z neighbour is this block. If neither x neighbour is either, the block is
         // alone: later checks overwrite earlier ones, so a connectable block at z-1 and another
         // at x+1 gives 4, not 3.
         if(a != this && b != this) {
            if(c != this && d != this) {
               type = 3;

               if(a.isConnectable() && !b.isConnectable()) {
                  type = 3;
               }

               if(b.isConnectable() && !a.isConnectable()) {
                  type = 2;
               }

               if(c.isConnectable() && !d.isConnectable()) {
                  type = 5;
               }

               if(d.isConnectable() && !c.isConnectable()) {
                  type = 4;
               }
            } else {
               // The partner lies along x, so the facing stays on the z axis (2 or 3). pairA and
               // pairB are the blocks beside the partner, so both halves' surroundings decide
               // which side is open. The partner's facing of 2 is adopted first.
               BlockState pairA = world.getBlockAt(c == this?x - 1:x + 1, y, z - 1);
               BlockState pairB = world.getBlockAt(c == this?x - 1:x + 1, y, z + 1);
               type = 3;

               if(c == this) {
                  dir2 = world.getMetadata(x - 1, y, z);
               } else {
                  dir2 = world.getMetadata(x + 1, y, z);
               }

               if(dir2 == 2) {
                  type = 2;
               }

               if((a.isConnectable() || pairA.isConnectable()) && !b.isConnectable() && !pairB.isConnectable()) {
                  type = 3;
               }

               if((b.isConnectable() || pairB.isConnectable()) && !a.isConnectable() && !pairA.isConnectable()) {
                  type = 2;
               }
            }
         } else {
            // Mirror of the x-partner case: the partner lies along z and the facing stays on the x
            // axis (4 or 5), starting from the partner's metadata when it is 4.
            BlockState pairC = world.getBlockAt(x - 1, y, a == this?z - 1:z + 1);
            BlockState pairD = world.getBlockAt(x + 1, y, a == this?z - 1:z + 1);
            type = 5;

            if(a == this) {
               dir2 = world.getMetadata(x, y, z - 1);
            } else {
               dir2 = world.getMetadata(x, y, z + 1);
            }

            if(dir2 == 4) {
               type = 4;
            }

            if((c.isConnectable() || pairC.isConnectable()) && !d.isConnectable() && !pairD.isConnectable()) {
               type = 5;
            }

            if((d.isConnectable() || pairD.isConnectable()) && !c.isConnectable() && !pairC.isConnectable()) {
               type = 4;
            }
         }

         // Writes the chosen facing for this position only; onPlace calls this again for each
         // same-type neighbour so that partners agree.
         world.setBlock(x, y, z, type, 3);
      }
   }

   @Override
   public int getWeakPower(WorldAccess world, int x, int y, int z, int side) {
      if(!this.isPowerSource()) {
         return 0;
      } else {
         // The tile's power field is clamped into 0 to 15, so 20 gives 15 and -3 gives 0.
         RedstoneWire5 info = (RedstoneWire5)world.getTile(x, y, z);
         return FastMath.clampInt(info.power, 0, 15);
      }
   }

   @Override
   public boolean canConnectToSide() {
      return true;
   }

   /**
    * Returns null if there is no tile, or if this block or any same-type neighbour has a solid
    * block or a flagged animal above it. Otherwise it returns this tile alone or wrapped with the
    * partner's tile in a CompositeNode.
    */
   public BlockAccess getConnectingWire(World2 world, int x, int y, int z) {
      BlockAccess info;
      if((info = (RedstoneWire5)world.getTile(x, y, z)) == null) {
         return null;
      } else {
         if(world.getBlockAt(x, y + 1, z).isSolid()) {
            return null;
         }

         if(hasWireNeighbour(world, x, y, z)) {
            return null;
         }

         if(world.getBlockAt(x - 1, y, z) == this) {
            if(world.getBlockAt(x - 1, y + 1, z).isSolid()) {
               return null;
            }

            if(hasWireNeighbour(world, x - 1, y, z)) {
               return null;
            }
         }

         if(world.getBlockAt(x + 1, y, z) == this) {
            if(world.getBlockAt(x + 1, y + 1, z).isSolid()) {
               return null;
            }

            if(hasWireNeighbour(world, x + 1, y, z)) {
               return null;
            }
         }

         if(world.getBlockAt(x, y, z - 1) == this) {
            if(world.getBlockAt(x, y + 1, z - 1).isSolid()) {
               return null;
            }

            if(hasWireNeighbour(world, x, y, z - 1)) {
               return null;
            }
         }

         if(world.getBlockAt(x, y, z + 1) == this) {
            if(world.getBlockAt(x, y + 1, z + 1).isSolid()) {
               return null;
            }

            if(hasWireNeighbour(world, x, y, z + 1)) {
               return null;
            }
         }

         // The partner's tile goes first when it sits at x-1 or z-1 and second at x+1 or z+1, so
         // the order follows the coordinates, not which block was used.
         if(world.getBlockAt(x - 1, y, z) == this) {
            info = new CompositeNode(StringDecoder.decodeString(""), (RedstoneWire5)world.getTile(x - 1, y, z), info);
         }

         if(world.getBlockAt(x + 1, y, z) == this) {
            info = new CompositeNode(ChunkLink.decodeString(""), info, (RedstoneWire5)world.getTile(x + 1, y, z));
         }

         if(world.getBlockAt(x, y, z - 1) == this) {
            info = new CompositeNode(StringDecoder.decodeString(""), (RedstoneWire5)world.getTile(x, y, z - 1), info);
         }

         if(world.getBlockAt(x, y, z + 1) == this) {
            info = new CompositeNode(ChunkLink.decodeString(""), info, (RedstoneWire5)world.getTile(x, y, z + 1));
         }

         return info;
      }
   }

   @Override
   public int getStrongPower(WorldAccess world, int x, int y, int z, int side) {
      // Strong power is given only through side 1, where it equals the weak power; all other sides
      // get 0.
      return side == 1?this.getWeakPower(world, x, y, z, side):0;
   }

   @Override
   public void breakBlock(World2 world, int x, int y, int z, BlockState block, int metadata) {
      RedstoneWire5 info = (RedstoneWire5)world.getTile(x, y, z);
      if(info != null) {
         // Each non-null slot copy is dropped at one random point 0.1 to 0.9 inside the block,
         // split into several entities.
         for(int slot = 0; slot < info.getCapacity(); ++slot) {
            ItemStack2 stack = info.getSlotCopy(slot);
            if(stack != null) {
               float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
               float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
               float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

               while(stack.stackSize > 0) {
                  // Chunks hold 10 to 30 items, capped at what remains: a stack of 45 might drop
                  // as 30 then 15. Reducing stackSize here is what ends the loop.
                  int j = this.random.nextInt(21) + 10;
                  if(j > stack.stackSize) {
                     j = stack.stackSize;
                  }

                  stack.stackSize -= j;
                  ItemEntity itm = new ItemEntity(world, (double)((float)x + offsetX), (double)((float)y + offsetY), (double)((float)z + offsetZ), new ItemStack2(stack.getItem(), j, stack.getDamage()));
                  float spread = 0.05F;
                  itm.motionX = (double)((float)this.random.nextGaussian() * spread);
                  // The extra 0.2 gives every dropped item an upward push on top of the small
                  // Gaussian spread.
                  itm.motionY = (double)((float)this.random.nextGaussian() * spread + 0.2F);
                  itm.motionZ = (double)((float)this.random.nextGaussian() * spread);
                  if(stack.hasTagCompound()) {
                     itm.getStack().setTagCompound((CompoundTag)stack.getTagCompoundRef().copy());
                  }

                  world.spawnEntity(itm);
               }
            }
         }

         // Neighbours are notified only when a tile existed; super.breakBlock runs in every case.
         world.notifyNeighbors(x, y, z, block);
      }

      super.breakBlock(world, x, y, z, block, metadata);
   }

   // True if a flagged animal sits in the space right above the block.
   private static boolean hasWireNeighbour(World2 world, int x, int y, int z) {
      // The box is the single block cell directly above x, y, z. The loop stops at the first
      // animal whose flag is set; no animals, or none flagged, gives false.
      Iterator iterator = world.getEntitiesOfClass(AnimalEntity.class, BoundingBox.getThreadInstance().getBox(x, y + 1, z, x + 1, y + 2, z + 1)).iterator();
      AnimalEntity entity;
      do {
         if(!iterator.hasNext()) {
            return false;
         }
         entity = (AnimalEntity)iterator.next();
      } while(!entity.isFlagSet());

      return true;
   }

   @Override
   public boolean isOpaque() {
      return false;
   }

   @Override
   public void onPlace(World2 world, int x, int y, int z) {
      // Recomputes this block's facing and then each adjacent same-type block's, so that a new
      // partner realigns with this block.
      super.onPlace(world, x, y, z);
      this.updateWires(world, x, y, z);
      BlockState a = world.getBlockAt(x, y, z - 1);
      BlockState b = world.getBlockAt(x, y, z + 1);
      BlockState c = world.getBlockAt(x - 1, y, z);
      BlockState d = world.getBlockAt(x + 1, y, z);
      if(a == this) {
         this.updateWires(world, x, y, z - 1);
      }

      if(b == this) {
         this.updateWires(world, x, y, z + 1);
      }

      if(c == this) {
         this.updateWires(world, x - 1, y, z);
      }

      if(d == this) {
         this.updateWires(world, x + 1, y, z);
      }

   }

   @Override
   public void setPlacedBy(World2 world, int x, int y, int z, Creature3 entity, ItemStack2 stack) {
      BlockState a = world.getBlockAt(x, y, z - 1);
      BlockState b = world.getBlockAt(x, y, z + 1);
      BlockState c = world.getBlockAt(x - 1, y, z);
      BlockState d = world.getBlockAt(x + 1, y, z);
      byte dir = 0;
      int dir1;
      // Rounds the yaw to a quarter turn and masks it to 0..3. Yaw 0 gives 0.5, so 0 and facing 2;
      // yaw 90 gives 1.5, so 1 and facing 5; yaw -90 gives -0.5, so floor -1, &3 = 3 and facing 4.
      if((dir1 = FastMath.floorToInt(entity.rotationYaw * 4.0F / 360.0F + 0.5D) & 3) == 0) {
         dir = 2;
      }

      if(dir1 == 1) {
         dir = 5;
      }

      if(dir1 == 2) {
         dir = 3;
      }

      if(dir1 == 3) {
         dir = 4;
      }

      // With a neighbour along z and an x-axis facing (4 or 5), or a neighbour along x and a
      // z-axis facing (2 or 3), both halves get the facing. If the neighbour's axis and the facing
      // do not match, neither branch writes anything.
      if(a == this || b == this || c == this || d == this) {
         if((a == this || b == this) && (dir == 4 || dir == 5)) {
            if(a == this) {
               world.setBlock(x, y, z - 1, dir, 3);
            } else {
               world.setBlock(x, y, z + 1, dir, 3);
            }

            world.setBlock(x, y, z, dir, 3);
         }

         if((c == this || d == this) && (dir == 2 || dir == 3)) {
            if(c == this) {
               world.setBlock(x - 1, y, z, dir, 3);
            } else {
               world.setBlock(x + 1, y, z, dir, 3);
            }

            world.setBlock(x, y, z, dir, 3);
         }
      } else {
         world.setBlock(x, y, z, dir, 3);
      }

      // The item's display name is copied onto the tile; the cast expects the tile to exist at
      // this point.
      if(stack.hasDisplayName()) {
         ((RedstoneWire5)world.getTile(x, y, z)).setCustomName(stack.getDisplayName());
      }

   }

   /**
    * True only when the position holds this block and at least one of its four horizontal
    * neighbours does too, meaning it already has a partner.
    */
   private boolean isConnectedWire(World2 world, int x, int y, int z) {
      return world.getBlockAt(x, y, z) != this?false:(world.getBlockAt(x - 1, y, z) == this?true:(world.getBlockAt(x + 1, y, z) == this?true:(world.getBlockAt(x, y, z - 1) == this?true:world.getBlockAt(x, y, z + 1) == this)));
   }

   public RedstoneWire4(int variant) {
      super(Material2.WIRE);
      this.variant = variant;
      setSoundType(BooleanFlag.SOUND);
      // Insets the box by 1/16 on each horizontal side and limits the height to 0.875.
      setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
   }

   @Override
   public void onNeighborBlockChange(World2 world, int x, int y, int z, BlockState state) {
      // After the base handling, any existing tile drops its cached state so it is rebuilt on next
      // use.
      super.onNeighborBlockChange(world, x, y, z, state);
      RedstoneWire5 tile;
      if((tile = (RedstoneWire5)world.getTile(x, y, z)) != null) {
            tile.invalidateCache();
      }
   }

   @Override
   public BlockEntity createTileEntity(World2 world, int unused) {
      return new RedstoneWire5();
   }

   @Override
   public int getWeakPowerLevel(World2 world, int x, int y, int z, int face) {
      BlockAccess info = this.getConnectingWire(world, x, y, z);
      // The power level is derived from the same combined access the player receives, which is
      // null when the block is blocked.
      return Container.computePower(info);
   }

   @Override
   public void setBlockBoundsForPlacement(WorldAccess world, int x, int y, int z) {
      // Stretches the box to the full face shared with the partner. Only the first same-type
      // neighbour checked, in the order z-1, z+1, x-1, x+1, counts.
      if(world.getBlockAt(x, y, z - 1) == this) {
         this.setBlockBounds(0.0625F, 0.0F, 0.0F, 0.9375F, 0.875F, 0.9375F);
      } else if(world.getBlockAt(x, y, z + 1) == this) {
         this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 1.0F);
      } else if(world.getBlockAt(x - 1, y, z) == this) {
         this.setBlockBounds(0.0F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
      } else if(world.getBlockAt(x + 1, y, z) == this) {
         this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 1.0F, 0.875F, 0.9375F);
      } else {
         this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
      }
   }

   @Override
   public boolean canPlaceWire(World2 world, int x, int y, int z) {
      // Counts same-type blocks next to the target. More than one, or any one that already has a
      // partner, forbids placement, so blocks only join in pairs. Example: a single lone neighbour
      // at x-1 gives blocks = 1 and isConnectedWire false, so placement is allowed.
      byte blocks = 0;
      if(world.getBlockAt(x - 1, y, z) == this) {
         ++blocks;
      }

      if(world.getBlockAt(x + 1, y, z) == this) {
         ++blocks;
      }

      if(world.getBlockAt(x, y, z - 1) == this) {
         ++blocks;
      }

      if(world.getBlockAt(x, y, z + 1) == this) {
         ++blocks;
      }

      if(blocks > 1) {
         return false;
      } else if(this.isConnectedWire(world, x - 1, y, z)) {
         return false;
      } else if(this.isConnectedWire(world, x + 1, y, z)) {
         return false;
      } else if(this.isConnectedWire(world, x, y, z - 1)) {
         return false;
      } else if(this.isConnectedWire(world, x, y, z + 1)) {
         return false;
      } else {
         return true;
      }
   }
}
