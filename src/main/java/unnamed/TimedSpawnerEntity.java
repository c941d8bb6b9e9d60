/*
 * Defines a small mob that prefers standing on stone and, when hurt by a player or by magic, waits
 * 20 AI ticks, then processes nearby MONSTER_EGG blocks. Each egg is either restored from its
 * metadata or broken according to a game rule, then passed to the egg block's destroy callback.
 * With no target and no path it tries one random face-adjacent block: a variant block becomes a
 * MONSTER_EGG and the mob dies, otherwise it wanders. It hits a colliding entity at most once per
 * 20 ticks and targets the nearest player within 8 blocks.
 */
package unnamed;

import org.apache.commons.lang3.tuple.ImmutablePair;

public final class TimedSpawnerEntity extends AbstractMob {
   private static final String emptyText = "";
   /**
    * Ticks left before the egg scan; 0 means idle, and it counts down only on the server.
    */
   private int spawnCooldown;

   @Override
   public String getDisplayName() {
      return StringTable.unscramble(emptyText);
   }

   @Override
   public boolean canTriggerWalking() {
      return false;
   }

   @Override
   public boolean isCalm() {
      return true;
   }

   @Override
   public String getAmbientSound() {
      return Constants.unscramble(emptyText);
   }

   @Override
   public boolean canDespawn() {
      if (super.canDespawn()) {
         // Despawning also needs no player within 5 blocks.
         return this.world.getClosestPlayer(this, 5.0D) == null;
      } else {
         return false;
      }
   }

   @Override
   public float scoreAt(int x, int y, int z) {
      // A spot with STONE directly below scores a fixed 10.
      return this.world.getBlockState(x, y - 1, z) == Block.STONE ? 10.0F : super.scoreAt(x, y, z);
   }

   @Override
   public void applyEntityAttributes() {
      super.applyEntityAttributes();
      this.getAttribute(ItemDataLoader.MAX_HEALTH).setBaseValue(8.0D);
      this.getAttribute(ItemDataLoader.MOVEMENT_SPEED).setBaseValue(0.6000000238418579D);
      this.getAttribute(ItemDataLoader.ATTACK_DAMAGE).setBaseValue(1.0D);
   }

   @Override
   public boolean attackEntityFrom(DamageSource source, float amount) {
      if (this.isInvulnerable()) {
         return false;
      } else {
         // Arms the countdown only when idle, so repeated hits do not postpone the scan;
         // invulnerable mobs return before arming.
         if (this.spawnCooldown <= 0 && (source.getEntity() instanceof PlayerEntity || source == DamageSource.MAGIC)) {
            this.spawnCooldown = 20;
         }

         return super.attackEntityFrom(source, amount);
      }
   }

   public TimedSpawnerEntity(World2 world) {
      super(world);
      this.setSize(0.3F, 0.7F);
   }

   @Override
   public void onCollideWith(Entity entity, float distance) {
      // Needs vertical overlap of the bounding boxes as well as distance under 1.2, and sets
      // attackCooldown to 20 before striking.
      if (this.attackCooldown <= 0 && distance < 1.2F && entity.boundingBox.maxY > this.boundingBox.minY && entity.boundingBox.minY < this.boundingBox.maxY) {
         this.attackCooldown = 20;
         this.attackEntity(entity);
      }

   }

   @Override
   public Entity findTarget() {
      return this.world.getClosestPlayer(this, 8.0D);
   }

   @Override
   public CreatureType getCreatureType() {
      return CreatureType.ARTHROPOD;
   }

   @Override
   public void playStepSound(int x, int y, int z, BlockState block) {
      this.playSound(StringTable.unscramble(emptyText), 0.15F, 1.0F);
   }

   @Override
   public String getDeathSound() {
      return Constants.unscramble(emptyText);
   }

   @Override
   public void onUpdate() {
      // Copies the head yaw into the body yaw before the inherited update.
      this.renderYawOffset = this.rotationYaw;
      super.onUpdate();
   }

   @Override
   public Item getDropItem() {
      return Item.getItemFromId(0);
   }

   @Override
   public void updateAITasks() {
      super.updateAITasks();
      if (!this.world.isRemote) {
         int x;
         int y;
         int z;
         if (this.spawnCooldown > 0) {
            --this.spawnCooldown;
            if (this.spawnCooldown == 0) {
               x = MathHelper.floorToInt(this.posX);
               y = MathHelper.floorToInt(this.posY);
               z = MathHelper.floorToInt(this.posZ);
               boolean stop = false;

               // offsets run 0, 1, -1, 2, -2, ... so the nearest blocks are visited first
               for(int dy = 0; !stop && dy <= 5 && dy >= -5; dy = dy <= 0 ? 1 - dy : 0 - dy) {
                  // With the dy loop, covers dy from -5 to 5 and dx, dz from -10 to 10: after 10
                  // the step gives -10, then 11 ends the loop. All three loops test stop, so each
                  // egg found ends the whole scan with chance 1/2.
                  for(int dx = 0; !stop && dx <= 10 && dx >= -10; dx = dx <= 0 ? 1 - dx : 0 - dx) {
                     for(int dz = 0; !stop && dz <= 10 && dz >= -10; dz = dz <= 0 ? 1 - dz : 0 - dz) {
                        if (this.world.getBlockState(x + dx, y + dy, z + dz) == Block.MONSTER_EGG) {
                           ImmutablePair pair;
                           if (!this.world.getGameRules().getBoolean(StringTable.unscramble(emptyText))) {
                              pair = VariantBlock2.getStateForMeta(this.world.getMetadata(x + dx, y + dy, z + dz));
                              this.world.setBlockState(x + dx, y + dy, z + dz, (BlockState)pair.getLeft(), (Integer)pair.getRight(), 3);
                           } else {
                              this.world.breakBlock(x + dx, y + dy, z + dz, false);
                           }

                           Block.MONSTER_EGG.onBlockDestroyedByPlayer(this.world, x + dx, y + dy, z + dz, 0);
                           if (this.rand.nextBoolean()) {
                              stop = true;
                           }
                        }
                     }
                  }
               }
            }
         }

         if (this.target == null && !this.hasPath()) {
            x = MathHelper.floorToInt(this.posX);
            // Samples half a block above the feet; side 0 to 5 indexes the Facing offset tables.
            y = MathHelper.floorToInt(this.posY + 0.5D);
            z = MathHelper.floorToInt(this.posZ);
            int side = this.rand.nextInt(6);
            BlockState neighbor = this.world.getBlockState(x + Facing.xOffsets[side], y + Facing.yOffsets[side], z + Facing.zOffsets[side]);
            int neighborMeta = this.world.getMetadata(x + Facing.xOffsets[side], y + Facing.yOffsets[side], z + Facing.zOffsets[side]);
            if (!VariantBlock2.isVariantBlock(neighbor)) {
               this.chooseWanderSpot();
            } else {
               // The egg's metadata is derived from the replaced block and its metadata; the mob
               // is removed after converting one block.
               this.world.setBlockState(x + Facing.xOffsets[side], y + Facing.yOffsets[side], z + Facing.zOffsets[side], Block.MONSTER_EGG, VariantBlock2.getMetaForState(neighbor, neighborMeta), 3);
               this.spawnParticles();
               this.setDead();
            }
         } else if (this.target != null && !this.hasPath()) {
            // A target that has no path is dropped.
            this.target = null;
         }
      }

   }
}
