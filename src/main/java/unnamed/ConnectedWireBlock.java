/*
 * A stair-shaped block that takes its material, hardness, sound, texture and most event handling
 * from a wrapped BlockState and adds its own shape logic. Metadata bits 0–1 hold the facing, and
 * the 4 bit selects the upside-down form. Collision uses up to three boxes written one after
 * another into the block's bounds: the half slab from setBoundsByState, the step from
 * computeConnections and an optional inner-corner quarter from computeConnectionsAlt. Ray tracing
 * instead tests eight half-size octants and drops the two that CONNECTIONS marks empty for the
 * orientation.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class ConnectedWireBlock extends BlockState {
   /**
    * Source of the material, stats, icon and most event handlers; nearly every override forwards
    * to it.
    */
   private final BlockState wrappedBlock;
   /**
    * Passed to the wrapped block in place of the caller's value for icons and map colour.
    */
   private final int metadata;
   private static final String classId = "CL_00000314";
   /**
    * While set, setBlockBoundsBasedOnState shrinks the bounds to the octant chosen by renderColor;
    * collisionRayTrace turns it on.
    */
   private boolean coloredRender;
   /**
    * Octant index 0 to 7: bit 0 picks the x half, bit 1 the y half and bit 2 the z half.
    */
   private int renderColor;
   /**
    * Indexed by facing plus 4 when upside down; each pair names the octants that shape leaves
    * empty, e.g. index 0 gives octants 2 and 6, the upper low-x quarter, opposite the x 0.5–1 step
    * that computeConnections builds for facing 0.
    */
   private static final int[][] CONNECTIONS = new int[][]{{2, 6}, {3, 7}, {2, 3}, {6, 7}, {0, 4}, {1, 5}, {0, 1}, {4, 5}};

   public ConnectedWireBlock(BlockState wrapped, int metadata) {
      super(wrapped.material);
      this.wrappedBlock = wrapped;
      this.metadata = metadata;
      this.setHardness(wrapped.blockHardness);
      // Resistance is stored as a third of the wrapped value, while getExplosionResistance still
      // answers from the wrapped block.
      this.setResistance(wrapped.blockResistance / 3.0F);
      this.setSoundType(wrapped.soundType);
      this.setLightOpacity(255);
      this.setCreativeTab(BooleanFlag.TRUE);
   }

   @Override
   public void updateLighting(World2 world, int x, int y, int z, RadianceSolver solver) {
      this.wrappedBlock.updateLighting(world, x, y, z, solver);
   }

   @Override
   public void setBlockBoundsBasedOnState(WorldAccess world, int x, int y, int z) {
      if (this.coloredRender) {
         // Example: renderColor 5 (binary 101) gives x 0.5–1, y 0–0.5, z 0.5–1.
         this.setBlockBounds(0.5F * (float)(this.renderColor % 2), 0.5F * (float)(this.renderColor / 2 % 2), 0.5F * (float)(this.renderColor / 4 % 2), 0.5F + 0.5F * (float)(this.renderColor % 2), 0.5F + 0.5F * (float)(this.renderColor / 2 % 2), 0.5F + 0.5F * (float)(this.renderColor / 4 % 2));
      } else {
         this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
      }

   }

   @Override
   public BoundingBox getCollisionBox(World2 world, int x, int y, int z) {
      return this.wrappedBlock.getCollisionBox(world, x, y, z);
   }

   public void setBoundsByState(WorldAccess world, int x, int y, int z) {
      // With the 4 bit set the solid half sits on top; otherwise the box is the bottom slab.
      if ((world.getMetadata(x, y, z) & 4) != 0) {
         this.setBlockBounds(0.0F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F);
      } else {
         this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
      }

   }

   @Override
   public boolean canCollideCheck(int side, boolean flag) {
      return this.wrappedBlock.canCollideCheck(side, flag);
   }

   /**
    * Fixed at 10 here, while tickRate(World2) asks the wrapped block.
    */
   @Override
   public int getTickRate() {
      return 10;
   }

   @Override
   public void addVelocityToEntity(World2 world, int x, int y, int z, Entity entity, Vec3 vec) {
      this.wrappedBlock.addVelocityToEntity(world, x, y, z, entity, vec);
   }

   /**
    * Sets the bounds to the quarter-height step beside the slab half, along the side given by the
    * facing. If the neighbour in the facing direction is the same type, has the same flip and
    * faces sideways, the step is cut to a corner unless the block beside it has exactly this
    * metadata. Returns false only when such a cut happened.
    */
   public boolean computeConnections(WorldAccess world, int x, int y, int z) {
      int meta = world.getMetadata(x, y, z);
      int dir = meta & 3;
      float minY = 0.5F;
      float maxY = 1.0F;
      if ((meta & 4) != 0) {
         minY = 0.0F;
         maxY = 0.5F;
      }

      float minX = 0.0F;
      float maxX = 1.0F;
      float minZ = 0.0F;
      float maxZ = 0.5F;
      boolean connected = true;
      BlockState block = null;
      int neighbor;
      // Example: facing 0 upright gives x 0.5–1, y 0.5–1, z 0–1; a neighbour at x+1 with facing 3
      // shrinks this to z 0–0.5 when the block at z+1 is not an identical stair.
      if (dir == 0) {
         minX = 0.5F;
         maxZ = 1.0F;
         block = world.getBlockAt(x + 1, y, z);
         neighbor = world.getMetadata(x + 1, y, z);
         if (isSameWireType(block) && (meta & 4) == (neighbor & 4)) {
            neighbor &= 3;
            if (neighbor == 3 && !this.isMatchingNeighbor(world, x, y, z + 1, meta)) {
               maxZ = 0.5F;
               connected = false;
            } else if (neighbor == 2 && !this.isMatchingNeighbor(world, x, y, z - 1, meta)) {
               minZ = 0.5F;
               connected = false;
            }
         }
      } else if (dir == 1) {
         maxX = 0.5F;
         maxZ = 1.0F;
         block = world.getBlockAt(x - 1, y, z);
         neighbor = world.getMetadata(x - 1, y, z);
         if (isSameWireType(block) && (meta & 4) == (neighbor & 4)) {
            neighbor &= 3;
            if (neighbor == 3 && !this.isMatchingNeighbor(world, x, y, z + 1, meta)) {
               maxZ = 0.5F;
               connected = false;
            } else if (neighbor == 2 && !this.isMatchingNeighbor(world, x, y, z - 1, meta)) {
               minZ = 0.5F;
               connected = false;
            }
         }
      } else if (dir == 2) {
         minZ = 0.5F;
         maxZ = 1.0F;
         block = world.getBlockAt(x, y, z + 1);
         neighbor = world.getMetadata(x, y, z + 1);
         if (isSameWireType(block) && (meta & 4) == (neighbor & 4)) {
            neighbor &= 3;
            if (neighbor == 1 && !this.isMatchingNeighbor(world, x + 1, y, z, meta)) {
               maxX = 0.5F;
               connected = false;
            } else if (neighbor == 0 && !this.isMatchingNeighbor(world, x - 1, y, z, meta)) {
               minX = 0.5F;
               connected = false;
            }
         }
      } else if (dir == 3) {
         // Facing 3 keeps the default box x 0–1, z 0–0.5.
         block = world.getBlockAt(x, y, z - 1);
         neighbor = world.getMetadata(x, y, z - 1);
         if (isSameWireType(block) && (meta & 4) == (neighbor & 4)) {
            neighbor &= 3;
            if (neighbor == 1 && !this.isMatchingNeighbor(world, x + 1, y, z, meta)) {
               maxX = 0.5F;
               connected = false;
            } else if (neighbor == 0 && !this.isMatchingNeighbor(world, x - 1, y, z, meta)) {
               minX = 0.5F;
               connected = false;
            }
         }
      }

      this.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
      return connected;
   }

   /**
    * Looks at the neighbour behind the facing instead. When that neighbour has the same flip,
    * turns sideways and has no identical stair alongside, this sets the bounds to the quarter that
    * fills the inner corner and returns true.
    */
   public boolean computeConnectionsAlt(WorldAccess world, int x, int y, int z) {
      int meta = world.getMetadata(x, y, z);
      int dir = meta & 3;
      float minY = 0.5F;
      float maxY = 1.0F;
      if ((meta & 4) != 0) {
         minY = 0.0F;
         maxY = 0.5F;
      }

      float minX = 0.0F;
      float maxX = 0.5F;
      float minZ = 0.5F;
      float maxZ = 1.0F;
      boolean connected = false;
      BlockState block = null;
      int neighbor;
      if (dir == 0) {
         block = world.getBlockAt(x - 1, y, z);
         neighbor = world.getMetadata(x - 1, y, z);
         if (isSameWireType(block) && (meta & 4) == (neighbor & 4)) {
            neighbor &= 3;
            if (neighbor == 3 && !this.isMatchingNeighbor(world, x, y, z - 1, meta)) {
               minZ = 0.0F;
               maxZ = 0.5F;
               connected = true;
            } else if (neighbor == 2 && !this.isMatchingNeighbor(world, x, y, z + 1, meta)) {
               minZ = 0.5F;
               maxZ = 1.0F;
               connected = true;
            }
         }
      } else if (dir == 1) {
         minX = 0.5F;
         maxX = 1.0F;
         block = world.getBlockAt(x + 1, y, z);
         neighbor = world.getMetadata(x + 1, y, z);
         if (isSameWireType(block) && (meta & 4) == (neighbor & 4)) {
            neighbor &= 3;
            if (neighbor == 3 && !this.isMatchingNeighbor(world, x, y, z - 1, meta)) {
               minZ = 0.0F;
               maxZ = 0.5F;
               connected = true;
            } else if (neighbor == 2 && !this.isMatchingNeighbor(world, x, y, z + 1, meta)) {
               minZ = 0.5F;
               maxZ = 1.0F;
               connected = true;
            }
         }
      } else if (dir == 2) {
         minZ = 0.0F;
         maxZ = 0.5F;
         block = world.getBlockAt(x, y, z - 1);
         neighbor = world.getMetadata(x, y, z - 1);
         if (isSameWireType(block) && (meta & 4) == (neighbor & 4)) {
            neighbor &= 3;
            if (neighbor == 1 && !this.isMatchingNeighbor(world, x - 1, y, z, meta)) {
               connected = true;
            } else if (neighbor == 0 && !this.isMatchingNeighbor(world, x + 1, y, z, meta)) {
               minX = 0.5F;
               maxX = 1.0F;
               connected = true;
            }
         }
      } else if (dir == 3) {
         // When the neighbour faces 1, facing 3 keeps the default box x 0–0.5, z 0.5–1.
         block = world.getBlockAt(x, y, z + 1);
         neighbor = world.getMetadata(x, y, z + 1);
         if (isSameWireType(block) && (meta & 4) == (neighbor & 4)) {
            neighbor &= 3;
            if (neighbor == 1 && !this.isMatchingNeighbor(world, x - 1, y, z, meta)) {
               connected = true;
            } else if (neighbor == 0 && !this.isMatchingNeighbor(world, x + 1, y, z, meta)) {
               minX = 0.5F;
               maxX = 1.0F;
               connected = true;
            }
         }
      }

      // Bounds change only on success, so a false result leaves whatever the caller set before.
      if (connected) {
         this.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
      }

      return connected;
   }

   /**
    * Compares the whole metadata, so both the facing and the flip bit must equal type.
    */
   private boolean isMatchingNeighbor(WorldAccess world, int x, int y, int z, int type) {
      BlockState block = world.getBlockAt(x, y, z);
      return isSameWireType(block) && world.getMetadata(x, y, z) == type;
   }

   public static boolean isSameWireType(BlockState block) {
      return block instanceof ConnectedWireBlock;
   }

   @Override
   public void onBlockDestroyedByPlayer(World2 world, int x, int y, int z, int direction) {
      this.wrappedBlock.onBlockDestroyedByPlayer(world, x, y, z, direction);
   }

   @Override
   public void onBlockPlacedBy(World2 world, int x, int y, int z, Creature3 placer, ItemStack2 item) {
      // Turns yaw into rounded quarter turns, e.g. yaw 90 gives floor(1.5) = 1; the &3 wraps
      // negative or large angles into 0–3.
      int dir = FastMath.floorToInt((double)(placer.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;
      // Keeps the flip bit chosen by getPlacedMetadata and replaces only the facing.
      int flags = world.getMetadata(x, y, z) & 4;
      // Player quarters 0, 1, 2 and 3 map to facings 2, 1, 3 and 0.
      if (dir == 0) {
         world.setMetadata(x, y, z, 2 | flags, 2);
      }

      if (dir == 1) {
         world.setMetadata(x, y, z, 1 | flags, 2);
      }

      if (dir == 2) {
         world.setMetadata(x, y, z, 3 | flags, 2);
      }

      if (dir == 3) {
         world.setMetadata(x, y, z, flags, 2);
      }

   }

   @Override
   public void onBlockClicked(World2 world, int x, int y, int z, PlayerEntity playerEntity) {
      this.wrappedBlock.onBlockClicked(world, x, y, z, playerEntity);
   }

   @Override
   public void onEntityWalking(World2 world, int x, int y, int z, Entity entity) {
      this.wrappedBlock.onEntityWalking(world, x, y, z, entity);
   }

   @Override
   public void randomTick(World2 world, int x, int y, int z, Random rand) {
      this.wrappedBlock.randomTick(world, x, y, z, rand);
   }

   @Override
   public boolean onBlockActivated(World2 worldIn, int x, int y, int z, PlayerEntity player, int side, float subX, float subY, float subZ) {
      // Drops the clicked side and hit position, passing side 0 and zero coordinates to the
      // wrapped block.
      return this.wrappedBlock.onBlockActivated(worldIn, x, y, z, player, 0, 0.0F, 0.0F, 0.0F);
   }

   @Override
   public IIcon getIcon(int i, int textureId) {
      // textureId is ignored; the wrapped block always gets this block's stored metadata.
      return this.wrappedBlock.getIcon(i, this.metadata);
   }

   @Override
   public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
      return this.wrappedBlock.canPlaceBlockAt(world, x, y, z);
   }

   @Override
   public int getPlacedMetadata(World2 world, int x, int y, int z, int side, float subX, float subY, float subZ, int meta) {
      // Clicks on the bottom face (side 0) and on the upper half of a side face add the 4 bit.
      // Clicks on the top face and on the lower half of a side keep meta, e.g. side 3 at subY 0.7
      // gives meta | 4.
      return side != 0 && (side == 1 || subY <= 0.5D) ? meta : meta | 4;
   }

   @Override
   public boolean isCollidable() {
      return this.wrappedBlock.isCollidable();
   }

   @Override
   public void breakBlock(World2 world, int x, int y, int z, BlockState block, int meta) {
      this.wrappedBlock.breakBlock(world, x, y, z, block, meta);
   }

   @Override
   public int getPowerLevel(WorldAccess world, int x, int y, int z) {
      return this.wrappedBlock.getPowerLevel(world, x, y, z);
   }

   @Override
   public float getExplosionResistance(Entity entity) {
      return this.wrappedBlock.getExplosionResistance(entity);
   }

   @Override
   public int tickRate(World2 world) {
      return this.wrappedBlock.tickRate(world);
   }

   @Override
   public int getRenderBlockPass() {
      return this.wrappedBlock.getRenderBlockPass();
   }

   @Override
   public SyntaxColor getMapColor(int par1Random) {
      // The argument is ignored in favour of the stored metadata.
      return this.wrappedBlock.getMapColor(this.metadata);
   }

   @Override
   public void randomDisplayTick(World2 world, int x, int y, int z, Random rand) {
      this.wrappedBlock.randomDisplayTick(world, x, y, z, rand);
   }

   @Override
   public boolean canProvidePower() {
      return false;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public void registerIcons(Registry register) {
   }

   @Override
   public void addCollisionBoxesToList(World2 world, int x, int y, int z, BoundingBox boundingBox, List list, Entity entity) {
      // Each super call adds a box from the bounds current at that moment, so the slab, step and
      // optional corner must be set and added in this order.
      this.setBoundsByState(world, x, y, z);
      super.addCollisionBoxesToList(world, x, y, z, boundingBox, list, entity);
      boolean connected = this.computeConnections(world, x, y, z);
      super.addCollisionBoxesToList(world, x, y, z, boundingBox, list, entity);
      // The corner is tried only when computeConnections left the step uncut and returned true.
      if (connected && this.computeConnectionsAlt(world, x, y, z)) {
         super.addCollisionBoxesToList(world, x, y, z, boundingBox, list, entity);
      }

      // Restores full-cube bounds so later queries do not see the last partial box.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
   }

   @Override
   public void onBlockAdded(World2 world, int x, int y, int z) {
      // Runs neighbour-change handling as if an air block had changed, before the wrapped block's
      // own add logic.
      this.onNeighborBlockChange(world, x, y, z, Block.air);
      this.wrappedBlock.onBlockAdded(world, x, y, z);
   }

   @Override
   public ChunkLink collisionRayTrace(World2 world, int x, int y, int z, Vec3 eyePos, Vec3 direction) {
      ChunkLink[] results = new ChunkLink[8];
      int meta = world.getMetadata(x, y, z);
      int dir = meta & 3;
      boolean flag = (meta & 4) == 4;
      // Example: facing 1 upside down uses index 5, so octants 1 and 5 are discarded.
      int[] mappedDirs = CONNECTIONS[dir + (flag ? 4 : 0)];
      this.coloredRender = true;

      // Traces each octant on its own by pointing renderColor at it before calling the superclass.
      for(int d = 0; d < 8; ++d) {
         this.renderColor = d;

         for(int dir2 : mappedDirs) {
            if (dir2 == d) {
            }
         }

         results[d] = super.collisionRayTrace(world, x, y, z, eyePos, direction);
      }

      // discard the octants listed for this orientation
      for(int dir2 : mappedDirs) {
         results[dir2] = null;
      }

      ChunkLink farthest = null;
      double distance = 0.0D;

      // Among the remaining hits, keeps the one whose value has the largest squared distance to
      // direction. Returns null when there are no hits or every distance is zero.
      for(ChunkLink result : results) {
         if (result != null) {
            double resultDistance = result.value.squaredDistanceTo(direction);
            if (resultDistance > distance) {
               farthest = result;
               distance = resultDistance;
            }
         }
      }

      return farthest;
   }
}
