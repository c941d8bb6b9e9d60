/*
 * A tameable mob built on CreeperLikeMob that keeps its angry flag, synced health, begging flag
 * and collar colour in watched data slots 16, 18, 19 and 20, all created in entityInit.
 * Interaction in isImmuneTo and the shake check in onLivingUpdate change this state and, on the
 * server, send entity events 6, 7 and 8; handleStatus reacts to event 8 by starting the shake
 * animation locally. onUpdate advances per-tick animation values (head tilt while begging, shaking
 * after water), and the angle getters interpolate their previous and current values with
 * partialTicks. The tamed state decides damage, despawning, breeding, an attribute base of 20 or
 * 8, and what a held item does on interaction.
 */
package unnamed;

/**
 * Final, so the instanceof TameableDog checks in canMergeWith and canSee match exactly this class.
 */
public final class TameableDog extends CreeperLikeMob {

   // Wet state and whether the shake animation is running
   private boolean wet;
   private boolean shaking;

   // Shake animation progress
   private float shakeTimer;
   /**
    * Holds last tick's shakeTimer for interpolation; the reset in onUpdate tests this value, so a
    * shake runs about 41 ticks at 0.05 per tick.
    */
   private float prevShakeTimer;

   // Head tilt progress while begging
   private float sitAmount;
   /**
    * sitAmount eases 40% of the remaining distance each tick, e.g. 0, 0.4, 0.64, 0.784 while
    * begging.
    */
   private float prevSitAmount;

   private static final String EMPTY = "";

   public void setAngry(boolean angry) {
      // Bit 2 of watched byte 16 holds the angry flag
      byte flags = this.dataWatcher.getWatchedByte(16);
      if(angry) {
         this.dataWatcher.updateObject(16, (byte)(flags | 2));
      } else {
         // -3 is every bit but the 2 bit, so only the angry flag is cleared and the rest of the
         // byte survives.
         this.dataWatcher.updateObject(16, (byte)(flags & -3));
      }
   }

   @Override
   public boolean isBreedingItem(ItemStack2 stack) {
      if(stack == null) {
         return false;
      } else if(!(stack.getItem() instanceof PotionCloudMob)) {
         return false;
      } else {
         PotionCloudMob food = (PotionCloudMob)stack.getItem();
         return food.isPersistent();
      }
   }

   @Override
   public void handleStatus(byte status) {
      // Status 8 is what onLivingUpdate sends when a wet dog starts shaking, so clients reset
      // their timers here; other values go to the superclass.
      if(status == 8) {
         this.shaking = true;
         this.shakeTimer = 0.0F;
         this.prevShakeTimer = 0.0F;
      } else {
         super.handleStatus(status);
      }
   }

   @Override
   public boolean attackEntityFrom(DamageSource source, float amount) {
      if(this.isInvulnerable()) {
         return false;
      } else {
         Entity attacker = source.getTrueSource();
         // Any hit that gets past the invulnerability check stands the dog up through the sit
         // goal, before the superclass decides on the damage.
         this.dataWatcherHolder.setSitting(false);
         if(attacker != null && !(attacker instanceof PlayerEntity) && !(attacker instanceof GuidedEntity)) {
            // Attackers that are neither players nor GuidedEntity deal reduced damage: 5 becomes
            // 3, 1 stays 1 and 0 becomes 0.5; a hit with no true source is not reduced.
            amount = (amount + 1.0F) / 2.0F;
         }

         return super.attackEntityFrom(source, amount);
      }
   }

   @Override
   public String getHurtSound() {
      // Angry is checked first; otherwise a one-in-three roll picks a key that also depends on
      // whether a tamed dog's synced health in slot 18 is below 10.
      if(this.isAngry()) {
         return StringDecoder.decode("");
      } else if(this.random.nextInt(3) == 0) {
         return this.isTamed() && this.dataWatcher.getWatchedFloat(18) < 10.0F?StringUnpacker.unpack(""):StringDecoder.decode("");
      } else {
         return StringUnpacker.unpack("");
      }
   }

   @Override
   public int getSlotCount() {
      return 8;
   }

   public void setCollarColor(int color) {
      // Only the low 4 bits are kept, so colours run 0 to 15 and 17 wraps to 1.
      this.dataWatcher.updateObject(20, (byte)(color & 15));
   }

   @Override
   public float getEyeHeight() {
      return this.height * 0.8F;
   }

   @Override
   public boolean canDespawn() {
      // Untamed dogs become eligible only after 2400 ticks alive; tamed dogs never pass this
      // check.
      return !this.isTamed() && this.ticksExisted > 2400;
   }

   public boolean isAngry() {
      return (this.dataWatcher.getWatchedByte(16) & 2) != 0;
   }

   public float getTailAngle() {
      // Angry gives 1.539 radians and untamed 0.2π; tamed scales with synced health, e.g. 0.55π at
      // health 20 and (0.55 - 10 × 0.02)π = 0.35π at health 10.
      return this.isAngry()?1.5393804F:(this.isTamed()?(0.55F - (20.0F - this.dataWatcher.getWatchedFloat(18)) * 0.02F) * 3.1415927F:0.31415927F * 2.0F);
   }

   @Override
   public String getAmbientSound() {
      return StringDecoder.decode("");
   }

   @Override
   public void onUpdate() {
      super.onUpdate();
      // Saving the old value before easing lets getSitAngle blend between last tick and this one.
      this.prevSitAmount = this.sitAmount;
      if(this.isBegging()) {
         this.sitAmount += (1.0F - this.sitAmount) * 0.4F;
      } else {
         this.sitAmount += (0.0F - this.sitAmount) * 0.4F;
      }

      if(this.isBegging()) {
         this.chaseTimer = 10;
      }

      // Entering water marks the dog wet and cancels any shake; the shake itself is started later
      // by onLivingUpdate or handleStatus.
      if(this.isInWater()) {
         this.wet = true;
         this.shaking = false;
         this.shakeTimer = 0.0F;
         this.prevShakeTimer = 0.0F;
      } else if((this.wet || this.shaking) && this.shaking) {
         if(this.shakeTimer == 0.0F) {
            // Plays only on the first shaking tick, while the timer is still 0; the pitch varies
            // randomly between 0.8 and 1.2.
            this.playSound(StringUnpacker.unpack(""), this.getSoundVolume(), (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
         }

         this.prevShakeTimer = this.shakeTimer;
         this.shakeTimer += 0.05F;
         // Because prevShakeTimer is tested, the timer overshoots to about 2.05 before wet and
         // shaking are cleared.
         if(this.prevShakeTimer >= 2.0F) {
            this.wet = false;
            this.shaking = false;
            this.prevShakeTimer = 0.0F;
            this.shakeTimer = 0.0F;
         }

         if(this.shakeTimer > 0.4F) {
            float baseY = (float)this.boundingBox.minY;
            // Particle count follows a sine over the shake: timer 0.9 gives sin(0.5π) × 7 = 7,
            // timer 0.5 gives (int)(0.309 × 7) = 2, and past 1.4 the sine is negative so none
            // spawn.
            int particleCount = (int)(MathHelper.sin((this.shakeTimer - 0.4F) * 3.1415927F) * 7.0F);

            for(int index = 0; index < particleCount; ++index) {
               // Offsets spread particles across half the width each way, ±0.3 for the 0.6 width,
               // at 0.8 above the box bottom.
               float offsetX = (this.random.nextFloat() * 2.0F - 1.0F) * this.width * 0.5F;
               float offsetZ = (this.random.nextFloat() * 2.0F - 1.0F) * this.width * 0.5F;
               this.world.spawnParticle(StringDecoder.decode(""), this.posX + (double)offsetX, (double)(baseY + 0.8F), this.posZ + (double)offsetZ, this.motionX, this.motionY, this.motionZ);
            }
         }
      }

   }

   @Override
   public void writeAdditional(CompoundTag tag) {
      super.writeAdditional(tag);
      tag.setBoolean(StringUnpacker.unpack(""), this.isAngry());
      // Collar colour is written as a byte; readAdditional restores it only when a numeric entry
      // exists.
      tag.setByte(StringDecoder.decode(""), (byte)this.getCollarColor());
   }

   @Override
   public void updateAi() {
      super.updateAi();
      // Both attributes are reset on every AI update; the tamed choice repeats what setTamed sets.
      this.getAttribute(ItemDataLoader.slipperyMaterial).setBaseValue((double)0.3F);
      if(this.isTamed()) {
         this.getAttribute(ItemDataLoader.liquidMaterial).setBaseValue((double)20.0F);
      } else {
         this.getAttribute(ItemDataLoader.liquidMaterial).setBaseValue((double)8.0F);
      }

   }

   @Override
   public void updateAITasks() {
      // Copies current health into slot 18; tail angle, hurt sound and feeding read health from
      // this slot.
      this.dataWatcher.updateObject(18, this.getHealth());
   }

   @Override
   public boolean canMergeWith(CreeperLikeMob other) {
      // Both dogs must be distinct, tamed and in love; only the other dog's sitting is checked,
      // not this one's.
      if(other == this) {
         return false;
      } else if(!this.isTamed()) {
         return false;
      } else if(!(other instanceof TameableDog)) {
         return false;
      } else {
         TameableDog otherDog = (TameableDog)other;
         if(!otherDog.isTamed()) {
            return false;
         } else if(otherDog.isSitting()) {
            return false;
         } else {
            return this.isInLove() && otherDog.isInLove();
         }
      }
   }

   @Override
   public void playStepSound(int x, int y, int z, BlockState block) {
      this.playSound(StringUnpacker.unpack(""), 0.15F, 1.0F);
   }

   public boolean isShaking() {
      return this.wet;
   }

   @Override
   public boolean attackEntity(Entity target) {
      // Tamed dogs deal 4 and untamed 2, through an indirect damage source naming this dog.
      int damage = this.isTamed()?4:2;
      return target.attackEntityFrom(DamageSource.causeIndirectDamage(this), damage);
   }

   @Override
   public void readAdditional(CompoundTag tag) {
      super.readAdditional(tag);
      this.setAngry(tag.getBoolean(StringDecoder.decode("")));
      // Type id 99 matches any numeric tag, so a missing entry leaves the colour set in
      // entityInit.
      if(tag.hasKey(StringUnpacker.unpack(""), 99)) {
         this.setCollarColor(tag.getInteger(StringDecoder.decode("")));
      }

   }

   public void setBegging(boolean begging) {
      if(begging) {
         this.dataWatcher.updateObject(19, (byte)1);
      } else {
         this.dataWatcher.updateObject(19, (byte)0);
      }

   }

   @Override
   public float getSoundVolume() {
      return 0.4F;
   }

   @Override
   public boolean canSee(Creature3 target, Creature3 owner) {
      // Rejects EntityBase and ColorPalette targets, tamed dogs sharing this owner, and players
      // the owner may not attack; for any other non-null target the result is the negation of
      // isSkeleton.
      if(!(target instanceof EntityBase) && !(target instanceof ColorPalette)) {
         if(target instanceof TameableDog) {
            TameableDog targetDog = (TameableDog)target;
            if(targetDog.isTamed() && targetDog.getOwner() == owner) {
               return false;
            }
         }

         return target instanceof PlayerEntity && owner instanceof PlayerEntity && !((PlayerEntity)owner).canAttackPlayer((PlayerEntity)target)?false:!(target instanceof Creature3) || !((Creature3)target).isSkeleton();
      } else {
         return false;
      }
   }

   public boolean isFlagSet() {
      return this.isSitting();
   }

   public float getAnimationAngle(float partialTicks) {
      return this.getSitAngle(partialTicks);
   }

   public float getAnimationOffset(float partialTicks, float offset) {
      return this.getShakeAngle(partialTicks, offset);
   }

   public float getShakeAngle(float partialTicks, float offset) {
      // Interpolated timer plus offset is divided by 1.8 and clamped to 0..1; the first sine fades
      // the wobble, the second makes 5.5 cycles, e.g. progress 0.5 gives 1 × sin(5.5π) × 0.15π =
      // -0.15π.
      float progress = (this.prevShakeTimer + (this.shakeTimer - this.prevShakeTimer) * partialTicks + offset) / 1.8F;
      if(progress < 0.0F) {
         progress = 0.0F;
      } else if(progress > 1.0F) {
         progress = 1.0F;
      }

      return MathHelper.sin(progress * 3.1415927F) * MathHelper.sin(progress * 3.1415927F * 2.0F * 5.5F) * 0.15F * 3.1415927F;
   }

   @Override
   public boolean isAIEnabled() {
      return true;
   }

   public boolean isBegging() {
      // Only exactly 1 counts, matching the two values setBegging writes.
      return this.dataWatcher.getWatchedByte(19) == 1;
   }

   public TameableDog(World2 world) {
      super(world);
      this.setSize(0.6F, 0.8F);
      this.getNavigator().setAvoidsWater(true);
      this.goalSelector.addGoal(1, new WanderTask(this));
      this.goalSelector.addGoal(2, this.dataWatcherHolder);
      this.goalSelector.addGoal(3, new ApproachPlayerGoal(this, 0.4F));
      this.goalSelector.addGoal(4, new ChaseTargetGoal(this, 1.0D, true));
      this.goalSelector.addGoal(5, new TargetChaseTask(this, 1.0D, 10.0F, 2.0F));
      this.goalSelector.addGoal(6, new ChaseAttackGoal(this, 1.0D));
      this.goalSelector.addGoal(7, new WanderGoal(this, 1.0D));
      this.goalSelector.addGoal(8, new ChaseTargetGoal2(this, 8.0F));
      this.goalSelector.addGoal(9, new EntityAIHuntTarget(this, PlayerEntity.class, 8.0F));
      this.goalSelector.addGoal(9, new SparkParticle2(this));
      this.targetSelector.addGoal(1, new GroupMoveGoal(this));
      this.targetSelector.addGoal(2, new PendingTargetGoal(this));
      this.targetSelector.addGoal(3, new GroupMoveGoal(this, true));
      this.targetSelector.addGoal(4, new FilteredSpawnEntry(this, PreyEntity.class, 200, false));
      // Runs after the goals are added so the untamed attribute base of 8 is applied at
      // construction.
      this.setTamed(false);
   }

   @Override
   public boolean isImmuneTo(PlayerEntity player) {
      // A tamed dog is healed by persistent food while synced health is below 20, or recoloured by
      // seedKeyword when the colour differs; each uses one item outside creative mode and returns
      // true.
      ItemStack2 heldStack = player.inventory.getCurrentItem();
      if(this.isTamed()) {
         if(heldStack != null) {
            if(heldStack.getItem() instanceof PotionCloudMob) {
               PotionCloudMob food = (PotionCloudMob)heldStack.getItem();
               if(food.isPersistent() && this.dataWatcher.getWatchedFloat(18) < 20.0F) {
                  if(!player.playerState.creative) {
                     --heldStack.stackSize;
                  }

                  this.heal(food.getEffectAmplifier(heldStack));
                  if(heldStack.stackSize <= 0) {
                     player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
                  }

                  return true;
               }
            } else if(heldStack.getItem() == KeywordTokens.seedKeyword) {
               // Stack damage becomes a colour through getOppositeNibble, the same call that gives
               // the default colour in entityInit.
               int color = ColoredBlock.getOppositeNibble(heldStack.getDamage());
               if(color != this.getCollarColor()) {
                  this.setCollarColor(color);
                  if(!player.playerState.creative && --heldStack.stackSize <= 0) {
                     player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
                  }

                  return true;
               }
            }
         }

         // Otherwise the owner, matched case-insensitively and not holding a breeding item,
         // toggles sitting on the server and clears revenge, plain and attack targets, then falls
         // through to the superclass.
         if(player.getUsername().equalsIgnoreCase(this.getOwnerName()) && !this.world.isRemote && !this.isBreedingItem(heldStack)) {
            this.dataWatcherHolder.setSitting(!this.isSitting());
            this.isJumping = false;
            this.setRevengeTarget(null);
            this.setTarget(null);
            this.setAttackTarget(null);
         }
      } else if(heldStack != null && heldStack.getItem() == KeywordTokens.tameItem && !this.isAngry()) {
         if(!player.playerState.creative) {
            --heldStack.stackSize;
         }

         // The empty check runs in creative mode too, so an already empty stack is still cleared
         // from the slot.
         if(heldStack.stackSize <= 0) {
            player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
         }

         if(!this.world.isRemote) {
            if(this.random.nextInt(3) == 0) {
               this.setTamed(true);
               this.setRevengeTarget(null);
               this.setAttackTarget(null);
               this.dataWatcherHolder.setSitting(true);
               this.setHealth(20.0F);
               this.setOwnerName(player.getUsername());
               this.playTameEffect(true);
               this.world.sendEntityEvent(this, (byte)7);
            } else {
               this.playTameEffect(false);
               this.world.sendEntityEvent(this, (byte)6);
            }
         }

         return true;
      }

      return super.isImmuneTo(player);
   }

   @Override
   public void onLivingUpdate() {
      super.onLivingUpdate();
      // Starts the shake only for a wet dog standing on the ground with no path and not already
      // shaking; status 8 lets clients start too.
      if(!this.world.isRemote && this.wet && !this.shaking && !this.hasPath() && this.onGround) {
         this.shaking = true;
         this.shakeTimer = 0.0F;
         this.prevShakeTimer = 0.0F;
         this.world.sendEntityEvent(this, (byte)8);
      }

   }

   @Override
   public TameableDog createChild(CreeperLikeMob mate) {
      TameableDog child = new TameableDog(this.world);
      String ownerName = this.getOwnerName();
      // The child inherits owner and tamed state only from a non-blank owner name on this dog; the
      // mate's owner is not read.
      if(ownerName != null && ownerName.trim().length() > 0) {
         child.setOwnerName(ownerName);
         child.setTamed(true);
      }

      return child;
   }

   @Override
   public void setTamed(boolean tamed) {
      super.setTamed(tamed);
      if(tamed) {
         this.getAttribute(ItemDataLoader.liquidMaterial).setBaseValue((double)20.0F);
      } else {
         this.getAttribute(ItemDataLoader.liquidMaterial).setBaseValue((double)8.0F);
      }

   }

   @Override
   public String getLivingSound() {
      return StringUnpacker.unpack("");
   }

   public int getCollarColor() {
      return this.dataWatcher.getWatchedByte(20) & 15;
   }

   @Override
   public void entityInit() {
      super.entityInit();
      this.dataWatcher.addObject(16, new Byte((byte)0));
      // Slot 18 starts at max health so reads before the first updateAITasks see a full value.
      this.dataWatcher.addObject(18, new Float(this.getMaxHealth()));
      this.dataWatcher.addObject(19, new Byte((byte)0));
      this.dataWatcher.addObject(20, new Byte((byte)ColoredBlock.getOppositeNibble(1)));
   }

   public float getSitAngle(float partialTicks) {
      // Sit amount 0..1 maps to 0..0.15π radians.
      return (this.prevSitAmount + (this.sitAmount - this.prevSitAmount) * partialTicks) * 0.15F * 3.1415927F;
   }

   @Override
   public Item getDropItem() {
      return Item.getItemFromId(-1);
   }

   public float getWetShade(float partialTicks) {
      return this.getBrightness(partialTicks);
   }

   public float getShadeFactor(float partialTicks) {
      return this.getHeadRotation(partialTicks);
   }

   public float getHeadRotation(float partialTicks) {
      // Gives 0.75 at timer 0, rising 0.125 per timer unit, to about 1.0 near the 2.0 reset.
      return 0.75F + (this.prevShakeTimer + (this.shakeTimer - this.prevShakeTimer) * partialTicks) / 2.0F * 0.25F;
   }

   @Override
   public int getHeightOffset() {
      return this.isSitting()?20:super.getHeightOffset();
   }

   @Override
   public void setAttackTarget(Creature3 target) {
      super.setAttackTarget(target);
      // Clearing the target calms the dog; a new target angers only an untamed dog, so a tamed dog
      // keeps its current flag.
      if(target == null) {
         this.setAngry(false);
      } else if(!this.isTamed()) {
         this.setAngry(true);
      }

   }
}
