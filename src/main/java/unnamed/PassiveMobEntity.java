/*
 * A mob that takes damage in water, slows its falls, rises toward targets above it, and switches
 * between melee and bursts of projectiles. Bit 0 of the byte at watcher index 16 marks the ranged
 * phase: onCollideWith sets and clears it, and isBurning reports it. onLivingUpdate runs the wet
 * damage, wandering and lift only when the world is not remote; sound, fall damping and particles
 * run on both sides.
 */
package unnamed;

public final class PassiveMobEntity extends AbstractMob {
   private static final String emptyText = "";
   private int attackCount;
   private int wanderTimer;
   private float wanderSpeed = 0.5F;

   public PassiveMobEntity(World2 world) {
      super(world);
      this.isImmuneToFire = true;
      this.attackBonus = 10;
   }

   @Override
   public void initAttributes() {
      super.initAttributes();
      this.getAttribute(ItemDataLoader.maxHealth).setBaseValue(6.0);
   }

   @Override
   public void initDataWatcher() {
      super.initDataWatcher();
      // Registers the byte whose bit 0 is read by isFlagSet and written by setFlagSet; it starts
      // at 0, so the flag begins clear.
      this.dataWatcher.addObject(16, new Byte((byte)0));
   }

   @Override
   public String getLivingSound() {
      return CharsetNames.decodeString("");
   }

   @Override
   public float getBrightness(float tuble) {
      return 1.0F;
   }

   @Override
   public String getHurtSound() {
      return StringLiterals.decodeString("");
   }

   @Override
   public String getDeathSound() {
      return StringLiterals.decodeString("");
   }

   @Override
   public Item getBaseType() {
      return KeywordTokens.mobDrop;
   }

   @Override
   public void dropLoot(boolean flag, int fortune) {
      if (flag) {
         // nextInt(2 + fortune) gives 0 to 1+fortune items: fortune 0 yields 0 or 1, and fortune 2
         // yields 0 to 3. Nothing drops unless flag is true.
         int i = this.random.nextInt(2 + fortune);

         for(int j = 0; j < i; ++j) {
            this.dropItem(KeywordTokens.mobDrop, 1);
         }
      }

   }

   @Override
   public boolean isBurning() {
      // Reports the watcher flag rather than any fire state.
      return this.isFlagSet();
   }

   /**
    * Returns true if the flag is set
    */
   public boolean isFlagSet() {
      return (this.dataWatcher.getByte(16) & 1) != 0;
   }

   /**
    * Set the flag.
    */
   public void setFlagSet(boolean flaggedAsSaddled) {
      byte b0 = this.dataWatcher.getByte(16);
      if (flaggedAsSaddled) {
         // OR with 1 sets bit 0, and AND with -2 (every bit except bit 0) clears it, leaving the
         // byte's other bits unchanged.
         this.dataWatcher.setByte(16, (byte)(b0 | 1));
      } else {
         this.dataWatcher.setByte(16, (byte)(b0 & -2));
      }

   }

   @Override
   public boolean isCalm() {
      return true;
   }

   @Override
   public void onLivingUpdate() {
      if (!this.world.isRemote) {
         if (this.isWet()) {
            this.attackEntityFrom(DamageSource.drown, 1.0F);
         }

         --this.wanderTimer;
         if (this.wanderTimer <= 0) {
            // Every 100 updates, wanderSpeed is redrawn as 0.5 plus three times a Gaussian value,
            // so it can be negative. It serves as the height margin in the lift test below.
            this.wanderTimer = 100;
            this.wanderSpeed = 0.5F + (float)this.random.nextGaussian() * 3.0F;
         }

         if (this.getAttackTarget() != null && this.getAttackTarget().posY + (double)this.getAttackTarget().getEyeHeight() > this.posY + (double)this.getEyeHeight() + (double)this.wanderSpeed) {
            // Moves motionY 30% of the way toward 0.3 on each update: from 0 it becomes 0.09, then
            // 0.153.
            this.motionY += (0.30000001192092896 - this.motionY) * 0.30000001192092896;
         }
      }

      // About one update in 24 plays a sound with volume between 1 and 2 and pitch between 0.3 and
      // 1.0.
      if (this.random.nextInt(24) == 0) {
         this.world.playSound(this.posX + 0.5, this.posY + 0.5, this.posZ + 0.5, StringLiterals.decodeString(""), 1.0F + this.random.nextFloat(), this.random.nextFloat() * 0.7F + 0.3F);
      }

      // While airborne and descending, the falling speed is multiplied by 0.6 on each update.
      if (!this.onGround && this.motionY < 0.0) {
         this.motionY *= 0.6;
      }

      for(int particleIndex = 0; particleIndex < 2; ++particleIndex) {
         World2 particleWorld = this.world;
         String particleName = CharsetNames.decodeString("");
         double particleX = this.posX + (this.random.nextDouble() - 0.5) * (double)this.width;
         double particleY = this.posY + this.random.nextDouble() * (double)this.height;
         double particleZ = this.posZ + (this.random.nextDouble() - 0.5) * (double)this.width;
         particleWorld.spawnParticle(particleName, particleX, particleY, particleZ, 0.0, 0.0, 0.0);
      }

      super.onLivingUpdate();
   }

   @Override
   public void setMoveSpeed(float moveSpeed) {
   }

   @Override
   public int getBrightnessForRender(float par1) {
      return 15728880;
   }

   @Override
   public void onCollideWith(Entity target, float range) {
      // Melee needs an expired cooldown, a range under 2, and vertical overlap between the two
      // bounding boxes.
      if (this.attackCooldown <= 0 && range < 2.0F && target.boundingBox.maxY > this.boundingBox.minY && target.boundingBox.minY < this.boundingBox.maxY) {
         this.attackCooldown = 20;
         this.attackEntity(target);
      } else if (range < 30.0F) {
         double deltaX = target.posX - this.posX;
         // deltaY aims from this mob's mid-height to the target's mid-height.
         double deltaY = target.boundingBox.minY + (double)(target.height / 2.0F) - (this.posY + (double)(this.height / 2.0F));
         double deltaZ = target.posZ - this.posZ;
         // Ranged steps run only when the cooldown is exactly 0. Count 1 sets the flag with a
         // cooldown of 60 and fires nothing. Counts 2 to 4 fire with a cooldown of 6 between
         // shots. Count 5 resets attackCount to 0 before the shot check, clears the flag and sets
         // 100, so each cycle fires three shots.
         if (this.attackCooldown == 0) {
            ++this.attackCount;
            if (this.attackCount == 1) {
               this.attackCooldown = 60;
               this.setFlagSet(true);
            } else if (this.attackCount <= 4) {
               this.attackCooldown = 6;
            } else {
               this.attackCooldown = 100;
               this.attackCount = 0;
               this.setFlagSet(false);
            }

            if (this.attackCount > 1) {
               // Spread grows with the square root of range: range 16 gives 2, which scales the
               // Gaussian offsets on x and z.
               float spread = FastMath.sqrtFloat(range) * 0.5F;
               this.world.playEvent(null, 1009, (int)this.posX, (int)this.posY, (int)this.posZ, 0);

               for(int shot = 0; shot < 1; ++shot) {
                  BreakTileBehavior projectile = new BreakTileBehavior(this.world, this, deltaX + this.random.nextGaussian() * (double)spread, deltaY, deltaZ + this.random.nextGaussian() * (double)spread);
                  // The projectile starts 0.5 above this mob's mid-height.
                  projectile.posY = this.posY + (double)(this.height / 2.0F) + 0.5;
                  this.world.spawnEntity(projectile);
               }
            }
         }

         // The atan2 of the deltas, converted to degrees and then reduced by 90, turns the mob to
         // face the target.
         this.rotationYaw = (float)(Math.atan2(deltaZ, deltaX) * 180.0 / 3.141592653589793) - 90.0F;
         this.hasTarget = true;
      }

   }
}
