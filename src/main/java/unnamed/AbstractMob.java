/*
 * Base behaviour for hostile mobs: it targets the closest player within 16 blocks if it can be
 * seen, and strikes on contact when a cooldown allows. Damage starts from the attack-damage
 * attribute that `applyEntityAttributes` registers, and enchantment helpers then add damage,
 * knockback, fire and thorns. On the server side the mob removes itself when difficulty is
 * peaceful. It favours dark blocks when choosing a path. `isCalm` takes a randomised sky- and
 * block-light test, and `canDespawn` requires that test to pass.
 */
package unnamed;

public abstract class AbstractMob extends AbstractCreatureEntity implements Mob {
   private static final String emptyString = "";

   @Override
   public void onCollideWith(Entity entity, float partialTicks) {
      // A contact attack needs an expired cooldown, a second argument below 2.0, and vertical
      // overlap between the two bounding boxes.
      if (this.attackCooldown <= 0 && partialTicks < 2.0F && entity.boundingBox.maxY > this.boundingBox.minY && entity.boundingBox.minY < this.boundingBox.maxY) {
         // The cooldown is set before attacking, so this branch cannot fire again until
         // `attackCooldown` is back at 0 or below.
         this.attackCooldown = 20;
         this.attackEntity(entity);
      }

   }

   @Override
   public float getBlockPathWeight(int x, int y, int z) {
      // Darker blocks score higher: light 0 gives 0.5 and light 15 gives -14.5.
      return 0.5F - this.world.getLightLevel(x, y, z);
   }

   @Override
   public void applyEntityAttributes() {
      super.applyEntityAttributes();
      this.getAttributeMap().registerAttribute(ItemDataLoader.attackDamage);
   }

   @Override
   public String getLivingSound() {
      return StringDecoderD.decryptString("");
   }

   @Override
   public Entity findTarget() {
      PlayerEntity player = this.world.getClosestPlayer(this, 16.0D);
      return player != null && this.canEntityBeSeen(player)?player:null;
   }

   @Override
   public void onUpdate() {
      super.onUpdate();
      // The check runs only when the world is not remote, so only the authoritative side removes
      // the mob.
      if(!this.world.isRemote && this.world.difficulty==Difficulty.peaceful) {
         this.setDead();
      }

   }

   @Override
   public boolean attackEntity(Entity entity) {
      // Base damage comes from the registered attribute, and the knockback level starts at 0
      // unless the target is a `Creature3`.
      float f = (float)this.getAttributeValue(ItemDataLoader.attackDamage).getValue();
      int i = 0;
      if(entity instanceof Creature3) {
         f += EnchantmentUtil.getDamageBonus(this, (Creature3)entity);
         i += EnchantmentUtil.getKnockbackBonus(this, (Creature3)entity);
      }

      boolean z = entity.attackEntityFrom(DamageSource.causeMobDamage(this), f);
      if(z) {
         if(i > 0) {
            // The yaw is converted from degrees to radians to push the target along the facing
            // direction, plus 0.1 upward. With yaw 0 and knockback 2 the push is (0, 0.1, 1.0).
            // The attacker's own horizontal motion is then scaled by 0.6.
            entity.addVelocity((double)(-MathHelper.sinLookup(this.rotationYaw * 3.1415927F / 180.0F) * (float)i * 0.5F), 0.1D, (double)(MathHelper.cosLookup(this.rotationYaw * 3.1415927F / 180.0F) * (float)i * 0.5F));
            this.motionX *= 0.6D;
            this.motionZ *= 0.6D;
         }

         int j = EnchantmentUtil.getFireAspect(this);
         if(j > 0) {
            // The burn time is four per fire level, so level 2 gives 8.
            entity.setFire(j * 4);
         }

         if(entity instanceof Creature3) {
            EnchantmentUtil.applyThornsEnchantment((Creature3)entity, this);
         }

         EnchantmentUtil.applyEnchantment(this, entity);
      }

      return z;
   }

   @Override
   public boolean canDespawn() {
      // A mob may despawn only outside peaceful, when `isCalm` passes and when the superclass also
      // allows it.
      return this.world.difficulty != Difficulty.peaceful && this.isCalm() && super.canDespawn();
   }

   public AbstractMob(World2 world) {
      super(world);
      this.attackBonus = 5;
   }

   @Override
   public String getHurtSound(int damage) {
      // Damage above 4 selects the other hurt sound.
      return damage > 4?TextDecoder.decryptString(""):StringDecoderD.decryptString("");
   }

   @Override
   public boolean canAttack() {
      return true;
   }

   @Override
   public boolean attackEntityFrom(DamageSource source, float amount) {
      if(this.isInvulnerable()) {
         return false;
      } else if(super.attackEntityFrom(source, amount)) {
         // Once the superclass accepts the damage, the result is true. The source becomes the new
         // target unless it is this mob, its rider or its mount.
         Entity sourceEntity = source.getTarget();
         if(this.riddenByEntity != sourceEntity && this.ridingEntity != sourceEntity) {
            if(sourceEntity != this) { this.target = sourceEntity; }
            return true;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   protected String getSwimSound() {
      return TextDecoder.decryptString("");
   }

   @Override
   protected String getSplashSound() {
      return StringDecoderD.decryptString("");
   }

   @Override
   public String getDeathSound() {
      return TextDecoder.decryptString("");
   }

   @Override
   public void onLivingUpdate() {
      this.updateSwingProgress();
      float f = this.getBrightness(1.0F);
      if(f > 0.5F) {
         // A brightness above 0.5 adds 2 to `entityAge` on every update, on top of what the
         // superclass does.
         this.entityAge += 2;
      }

      super.onLivingUpdate();
   }

   public boolean isCalm() {
      int i = MathHelper.floorToInt(this.posX);
      int j = MathHelper.floorToInt(this.boundingBox.minY);
      int k = MathHelper.floorToInt(this.posZ);
      // The sky light must not exceed a random value from 0 to 31, so a sky light of 0 always
      // passes this step.
      if(this.world.getSavedLightValue(LightType.sky, i, j, k) > this.random.nextInt(32)) { return false; } else {
         int l = this.world.getBlockLightValue(i, j, k);
         // During thunder, the block light is recomputed with `skylightSubtracted` forced to 10.
         // The old value is restored right after, so the shared world state is unchanged.
         if(this.world.isThundering()) {
            int i1 = this.world.skylightSubtracted;
            this.world.skylightSubtracted = 10;
            l = this.world.getBlockLightValue(i, j, k);
            this.world.skylightSubtracted = i1;
         }

         // A light level of 0 always passes, and 8 or more never passes. For example, level 3
         // passes with a chance of 5 in 8.
         return l <= this.random.nextInt(8);
      }
   }
}
