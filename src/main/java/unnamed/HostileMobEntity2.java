/*
 * Defines a large, slow, water-avoiding creature that looks for a nearby cluster and treats it as
 * its home area. Each AI update recounts a timer and re-queries the cluster before the inherited
 * update runs. Its attack and anger countdowns are set locally and also sent through the world as
 * status bytes 4 and 11, which handleStatus turns back into the same values on receiving
 * instances. An aggressive flag lives in bit 0 of watched byte 16, is saved to NBT, and removes
 * players from the allowed target types.
 */
package unnamed;

public final class HostileMobEntity2  extends AbstractCreatureEntity {
   private static final String emptyLabel = "";
   /**
    * Ticks left before another attack; set to 10 on each attack and counted down once per
    * updateAi.
    */
   private int attackCooldown;
   /**
    * Ticks of anger left; set to 400 and counted down once per updateAi.
    */
   private int angerTimer;
   /**
    * Ticks until the next cluster search in updateAITasks.
    */
   private int targetTimer;
   /**
    * Cluster found by the last search, or null if none was within range.
    */
   public Flock target2;


   public int getAngerTimer() {
      return angerTimer;
   }
   public void setAngry(boolean var1) {
      this.angerTimer = var1?400:0;
      // Status 11 goes to handleStatus on other instances, which sets the 400-tick value there.
      this.world.setEntityState(this, (byte)11);
   }
   @Override
   public String getHurtSound() {
      return TextDecoder.decodeString("");
   }

   @Override
   public boolean isAIEnabled() {
      return true;
   }
   @Override
   public int scaleDamage(int var1) {
      return var1;
   }
   public HostileMobEntity2(World2 var1) {
      super(var1);
      this.setSize(1.4F, 2.9F);
      this.getNavigator().setAvoidsWater(true);
      // Goals and target goals are registered with numbered priorities, from 1 upward.
      this.tasks.addTask(1, new ChaseTargetGoal(this, 1.0D, true));
      this.tasks.addTask(2, new TargetTracker(this, 0.9D, 32.0F));
      this.tasks.addTask(3, new Pathfinder(this, 0.6D, true));
      this.tasks.addTask(4, new SmoothTargetGoal(this, 1.0D));
      this.tasks.addTask(5, new TimedSearchTask(this));
      this.tasks.addTask(6, new WanderGoal(this, 0.6D));
      this.tasks.addTask(7, new EntityAIHuntTarget(this, PlayerEntity.class, 6.0F));
      this.tasks.addTask(8, new SparkParticle2(this));
      this.targetTasks.addTask(1, new GroupMoveGoal(this));
      this.targetTasks.addTask(2, new GroupMoveGoal(this, false));
      this.targetTasks.addTask(3, new NearestTargetGoal(this, EntityBase.class, 0, false, true, EntityFilter.TARGET_PREDICATE));
   }
   @Override
   public void updateAITasks() {
      // periodically look for a nearby structure and use it as the home area
      --this.targetTimer;
      if(this.targetTimer <= 0) {
         // Waits 70 to 119 ticks before the next search, since nextInt(50) yields 0 to 49.
         this.targetTimer = 70 + this.random.nextInt(50);
         this.target2 = this.world.mapStorage.getCluster(MathHelper.floorToInt(this.posX), MathHelper.floorToInt(this.posY), MathHelper.floorToInt(this.posZ), 32);
         if(this.target2 == null) {
            this.resetAttackRange();
         } else {
            Point3D var1 = this.target2.getCenter();
            // The home radius is 60% of the cluster radius, truncated; a radius of 20 gives 12.
            this.setAttackPoint(var1.x, var1.y, var1.z, (int)(this.target2.getRadius() * 0.6F));
         }
      }

      // Runs after the home area is updated, so the inherited tasks see the new range.
      super.updateAITasks();
   }
   @Override
   public void updateAi() {
      super.updateAi();
      if(this.attackCooldown > 0) {
         --this.attackCooldown;
      }

      if(this.angerTimer > 0) {
         --this.angerTimer;
      }

      // Only moving creatures make particles: squared horizontal speed must exceed about 2.5e-7,
      // which is a speed of about 0.0005, and then only on a 1-in-5 roll.
      if(this.motionX * this.motionX + this.motionZ * this.motionZ > 2.500000277905201E-7D && this.random.nextInt(5) == 0) {
         int var1 = MathHelper.floorToInt(this.posX);
         // Samples the block 0.2 below the feet, after subtracting yOffset.
         int var2 = MathHelper.floorToInt(this.posY - 0.20000000298023224D - this.yOffset);
         int var3 = MathHelper.floorToInt(this.posZ);
         BlockState var4 = this.world.getBlockAt(var1, var2, var3);
         if(var4.getMaterial() != Material.air) {
            // The particle name joins the block name and its metadata; the particle starts within
            // half the width of the centre and drifts up at 0.5.
            this.world.spawnParticle(NameDecoder.decodeString("") + BlockState.getBlockName(var4) + TextDecoder.decodeString("") + this.world.getMetadata(var1, var2, var3), this.posX + (this.random.nextFloat() - 0.5D) * this.width, this.boundingBox.minY + 0.1D, this.posZ + (this.random.nextFloat() - 0.5D) * this.width, 4.0D * (this.random.nextFloat() - 0.5D), 0.5D, (this.random.nextFloat() - 0.5D) * 4.0D);
         }
      }

   }
   public int getAttackCooldown() {
      return this.attackCooldown;
   }
   @Override
   public void onDeath(DamageSource var1) {
      // Takes 5 from the attacking player's count in the home cluster, but only when the
      // aggressive flag is clear and a cluster is known.
      if(!this.isAggressive2() && this.attackingPlayer != null && this.target2 != null) {
         this.target2.addCount(this.attackingPlayer.getCommandSenderName(), -5);
      }

      super.onDeath(var1);
   }
   @Override
   public void handleStatus(byte var1) {
      if(var1 == 4) {
         // Mirrors what attackEntity sets, so receiving instances also see the 10-tick cooldown.
         this.attackCooldown = 10;
         this.playSound(TextDecoder.decodeString(""), 1.0F, 1.0F);
      } else if(var1 == 11) {
         this.angerTimer = 400;
      } else {
         super.handleStatus(var1);
      }

   }
   public Flock getTarget2() {
      return this.target2;
   }
   public Flock getFlock() {
      return this.target2;
   }
   @Override
   public String getName() {
      return NameDecoder.decodeString("");
   }
   @Override
   public void playStepSound(int var1, int var2, int var3, BlockState var4) {
      this.playSound(TextDecoder.decodeString(""), 1.0F, 1.0F);
   }
   @Override
   public void applyEntityAttributes() {
      super.applyEntityAttributes();
      this.getAttribute(ItemDataLoader.MAX_HEALTH).setBaseValue(100.0D);
      this.getAttribute(ItemDataLoader.MOVEMENT_SPEED).setBaseValue(0.25D);
   }
   public void setAggressive(boolean var1) {
      // bit 0 of watched byte 16 holds the flag
      byte var2 = this.dataWatcher.getWatchedByte(16);
      if(var1) {
         this.dataWatcher.setWatchedByte(16, (byte)(var2 | 1));
      } else {
         // -2 is every bit but bit 0, so only the flag is cleared.
         this.dataWatcher.setWatchedByte(16, (byte)(var2 & -2));
      }

   }
   @Override
   public void entityInit() {
      super.entityInit();
      // Registers slot 16 as 0, so isAggressive2 reads false until setAggressive changes it.
      this.dataWatcher.addWatchedObject(16, (byte)0);
   }
   @Override
   public void dropLoot(boolean var1, int var2) {
      // Drops 0 to 2 red plants, then 3 to 5 iron ingots, whatever the arguments are.
      int var3 = this.random.nextInt(3);

      for(int var4 = 0; var4 < var3; ++var4) {
         this.dropItemWithOffset(Item.getItemFromBlock(BlockState.plantRed), 1, 0.0F);
      }

      int var5 = 3 + this.random.nextInt(3);

      for(int var6 = 0; var6 < var5; ++var6) {
         this.dropItem(ItemType.IRON_INGOT, 1);
      }

   }
   @Override
   public void readNbt(CompoundTag var1) {
      super.readNbt(var1);
      this.setAggressive(var1.getBoolean(NameDecoder.decodeString("")));
   }
   @Override
   public void applyEntityCollision(Entity var1) {
      // Any Mob it bumps into becomes the attack target on a 1-in-20 roll.
      if(var1 instanceof Mob && this.getRandom().nextInt(20) == 0) {
         this.setAttackTarget((Creature3)var1);
      }

      super.applyEntityCollision(var1);
   }
   @Override
   public boolean isAllowedType(Class var1) {
      // With the aggressive flag set, player classes are refused; every other class falls through
      // to the inherited check.
      return this.isAggressive2() && PlayerEntity.class.isAssignableFrom(var1)?false:super.isAllowedType(var1);
   }
   @Override
   public boolean attackEntity(Entity var1) {
      this.attackCooldown = 10;
      this.world.setEntityState(this, (byte)4);
      // Damage ranges from 7 to 21, since nextInt(15) yields 0 to 14.
      boolean var2 = var1.attackEntityFrom(DamageSource.causeMobDamage(this), 7 + this.random.nextInt(15));
      if(var2) {
         // A landed hit also throws the target upward by 0.4.
         var1.motionY += 0.4000000059604645D;
      }

      this.playSound(TextDecoder.decodeString(""), 1.0F, 1.0F);
      return var2;
   }
   @Override
   public void writeEntityToNBT(CompoundTag var1) {
      super.writeEntityToNBT(var1);
      var1.setBoolean(NameDecoder.decodeString(""), this.isAggressive2());
   }
   public boolean isAggressive2() {
      byte var1 = this.dataWatcher.getWatchedByte(16);
      return (var1 & 1) != 0;
   }
}
