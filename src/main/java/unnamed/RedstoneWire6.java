package unnamed;

import java.util.Iterator;
import java.util.Random;

public final class RedstoneWire6 extends WireBase {
   public RedstoneWire6() {
      super(Material2.CIRCUITS);
      this.initBounds();
   }

   @Override
   public boolean isOpaque() {
      return false;
   }

   @Override
   public void registerIcons(Registry registry) {
      this.sideIcons = new BlockMeta[]{
         registry.findByName(this.getIconPrefix() + ChunkSerializer.decode("")), registry.findByName(this.getIconPrefix() + Launcher2.decodeString(""))
      };
      this.crossIcons = new BlockMeta[]{
         registry.findByName(this.getIconPrefix() + ChunkSerializer.decode("")), registry.findByName(this.getIconPrefix() + Launcher2.decodeString(""))
      };
      this.upIcons = new BlockMeta[]{
         registry.findByName(this.getIconPrefix() + ChunkSerializer.decode("")), registry.findByName(this.getIconPrefix() + Launcher2.decodeString(""))
      };
   }

   @Override
   public boolean isSolid() {
      return false;
   }

   @Override
   public int getTickRate() {
      return 1;
   }

   @Override
   public void onNeighborChanged(World2 world, int x, int y, int z, BlockState neighbor) {
      int data = world.getMetadata(x, y, z);
      int direction = getDirectionIndex(data);
      if (hasSideFlag(data)) {
         if (world.getBlockAt(x - directionOffsets[direction][0], y, z - directionOffsets[direction][1]) != this) {
            world.setAir(x, y, z);
            return;
         }
      } else if (world.getBlockAt(x + directionOffsets[direction][0], y, z + directionOffsets[direction][1]) != this) {
         world.setAir(x, y, z);
         if (!world.isRemote) {
            this.dropBlockAsItem(world, x, y, z, data, 0);
         }
      }
   }

   @Override
   public Item getDropAt(World2 world, int x, int y, int z) {
      return KeywordTokens.NONE;
   }

   @Override
   public Item getItemDropped(int data, Random random, int fortune) {
      return hasSideFlag(data) ? Item.getItemFromId(0) : KeywordTokens.NONE;
   }

   @Override
   public void dropWithChance(World2 world, int x, int y, int z, int blockData, float chance, int fortune) {
      if (!hasSideFlag(blockData)) {
         super.dropWithChance(world, x, y, z, blockData, chance, 0);
      }
   }

   @Override
   public BlockMeta getIcon(int side, int data) {
      if (side == 0) {
         return Block.BASE_BLOCK.getBlockIcon(side);
      } else {
         int direction = getDirectionIndex(data);
         int neighbor = DirectionTables.neighbours[direction][side];
         int upFlag = hasSideFlag(data) ? 1 : 0;
         if (upFlag == 1 && neighbor == 2 || upFlag == 0 && neighbor == 3) {
            return this.crossIcons[upFlag];
         } else {
            return neighbor != 5 && neighbor != 4 ? this.sideIcons[upFlag] : this.upIcons[upFlag];
         }
      }
   }

   @Override
   public void setBlockBoundsBasedOnState(WorldAccess world, int x, int y, int z) {
      this.initBounds();
   }

   @Override
   public boolean onBlockActivated(World2 world, int x, int y, int z, PlayerEntity player, int side, float hitX, float hitY, float hitZ) {
      if (world.isRemote) {
         return true;
      } else {
         int data = world.getMetadata(x, y, z);
         if (!hasSideFlag(data)) {
            int direction = getDirectionIndex(data);
            x += directionOffsets[direction][0];
            z += directionOffsets[direction][1];
            if (world.getBlockAt(x, y, z) != this) {
               return true;
            }

            data = world.getMetadata(x, y, z);
         }

         if (world.provider.isSurfaceWorld() && world.getColumn(x, z) != Tile.EMPTY_TILE) {
            if (hasUpFlag(data)) {
               PlayerEntity anotherPlayer = null;
               Iterator<PlayerEntity> pit = world.playerEntities.iterator();

               while (pit.hasNext()) {
                  PlayerEntity other = pit.next();
                  if (other.hasRespawnPoint()) {
                     Point3D respawnPos = other.respawnPos;
                     if (respawnPos.x == x && respawnPos.y == y && respawnPos.z == z) {
                        anotherPlayer = other;
                     }
                  }
               }

               if (anotherPlayer != null) {
                  player.sendMessage(new TranslatableText(ChunkSerializer.decode("")));
                  return true;
               }

               setUpFlag(world, x, y, z, false);
            }

            SleepResult sleepResult = player.trySleep(x, y, z);
            if (sleepResult == SleepResult.OK) {
               setUpFlag(world, x, y, z, true);
               return true;
            } else {
               if (sleepResult == SleepResult.NOT_SAFE) {
                  player.sendMessage(new TranslatableText(Launcher2.decodeString("")));
               } else if (sleepResult == SleepResult.OBSTRUCTED) {
                  player.sendMessage(new TranslatableText(ChunkSerializer.decode("")));
               }

               return true;
            }
         } else {
            // outside a surface world the block is removed and explodes
            double vecX = x + 0.5D;
            double vecY = y + 0.5D;
            double vecZ = z + 0.5D;
            world.setAir(x, y, z);
            int direction = getDirectionIndex(data);
            x += directionOffsets[direction][0];
            z += directionOffsets[direction][1];
            if (world.getBlockAt(x, y, z) == this) {
               world.setAir(x, y, z);
               double vecX2 = (vecX + x + 0.5D) / 2.0D;
               double vecY2 = (vecY + y + 0.5D) / 2.0D;
               double vecZ2 = (vecZ + z + 0.5D) / 2.0D;
            }

            world.newExplosion(null, x + 0.5F, y + 0.5F, z + 0.5F, 5.0F, true, true);
            return true;
         }
      }
   }

   @Override
   public void onBlockHarvested(World2 world, int x, int y, int z, int data, PlayerEntity player) {
      if (player.playerState.allowEdit && hasSideFlag(data)) {
         int direction = getDirectionIndex(data);
         x -= directionOffsets[direction][0];
         z -= directionOffsets[direction][1];
         if (world.getBlockAt(x, y, z) == this) {
            world.setAir(x, y, z);
         }
      }
   }

   private void initBounds() {
      this.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5625F, 1.0F);
   }

   @Override
   public int getRenderType() {
      return 14;
   }

   public static Point3D findSpawnSpot(World2 world, int x, int y, int z, int minimum) {
      int data = WireBase.getDirectionIndex(world.getMetadata(x, y, z));

      for (int limit = 0; limit <= 1; ++limit) {
         int ix = x - directionOffsets[data][0] * limit - 1;
         int iz = z - directionOffsets[data][1] * limit - 1;
         int posX = ix + 2;
         int posZ = iz + 2;

         for (int px = ix; px <= posX; px++) {
            for (int pz = iz; pz <= posZ; pz++) {
               if (World2.hasSolidBelow(world, px, y - 1, pz)
                  && !world.getBlockAt(px, y, pz).getMaterial().isSolid()
                  && !world.getBlockAt(px, y + 1, pz).getMaterial().isSolid()) {
                  if (minimum <= 0) {
                     return new Point3D(px, y, pz);
                  }

                  minimum--;
               }
            }
         }
      }

      return null;
   }

   public static boolean hasSideFlag(int data) {
      return (data & 8) != 0;
   }

   public static boolean hasUpFlag(int data) {
      return (data & 4) != 0;
   }

   public static void setUpFlag(World2 world, int x, int y, int z, boolean flag) {
      int data = world.getMetadata(x, y, z);
      if (flag) {
         data |= 4;
      } else {
         data &= -5;
      }

      world.setMetadata(x, y, z, data, 4);
   }

   private BlockMeta[] sideIcons;
   private BlockMeta[] upIcons;
   private BlockMeta[] crossIcons;
   public static final int[][] directionOffsets = new int[][]{{0, 1}, {-1, 0}, {0, -1}, {1, 0}};
   private static final String EMPTY = "";
}
