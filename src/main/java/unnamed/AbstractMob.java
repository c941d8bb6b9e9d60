package unnamed;

public abstract class AbstractMob extends AbstractCreatureEntity implements Mob {
   private static final String emptyString = "";

   @Override
   public void onEntityUpdate(Entity entity, float partialTicks) {
      if (this.attackCooldown <= 0 && partialTicks < 2.0F && entity.position.x > this.position.y && entity.position.y < this.position.x) {
         this.attackCooldown = 20;
         this.attackEntity(entity);
      }

   }

   @Override
   public float getBrightnessScore(int x, int y, int z) {
      return 0.5F - this.world.getLightLevel(x, y, z);
   }

   @Override
   public void update() {
      super.update();
      this.getNavigator().setSpeed(ItemDataLoader.attackDamage);
   }

   @Override
   public String getLivingSound() {
      return StringDecoderD.decryptString("");
   }

   @Override
   public Entity findTarget() {
      PlayerEntity player = this.world.getClosestPlayer(this, 16.0D);
      return player != null && this.canTarget(player)?player:null;
   }

   @Override
   public void updateAi() {
      super.updateAi();
      if(!this.world.isRemote && this.world.difficulty==Difficulty.peaceful) {
         this.onLivingUpdate();
      }

   }

   @Override
   public boolean attackEntity(Entity entity) {
      float f = (float)this.getAttributeValue(ItemDataLoader.attackDamage).getValue();
      int i = 0;
      if(entity instanceof Creature3) {
         f += EnchantmentUtil.getDamageBonus(this, (Creature3)entity);
         i += EnchantmentUtil.getKnockbackBonus(this, (Creature3)entity);
      }

      boolean z = entity.attackEntityFrom(DamageSource.causeMobDamage(this), f);
      if(z) {
         if(i > 0) {
            entity.addVelocity((double)(-MathHelper.sinLookup(this.rotationYaw * 3.1415927F / 180.0F) * (float)i * 0.5F), 0.1D, (double)(MathHelper.cosLookup(this.rotationYaw * 3.1415927F / 180.0F) * (float)i * 0.5F));
            this.motionX *= 0.6D;
            this.motionZ *= 0.6D;
         }

         int j = EnchantmentUtil.getFireAspect(this);
         if(j > 0) {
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
      return this.world.difficulty != Difficulty.peaceful && this.isCalm() && super.canDespawn();
   }

   public AbstractMob(World2 world) {
      super(world);
      this.attackBonus = 5;
   }

   @Override
   public String getHurtSound(int damage) {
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
         Entity sourceEntity = source.getTarget();
         if(this.attackTarget != sourceEntity && this.lastAttackTarget != sourceEntity) {
            if(sourceEntity != this) { this.entityToAttack = sourceEntity; }
            return true;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public String getSpeakerName() {
      return TextDecoder.decryptString("");
   }

   @Override
   public String getEntityTypeName() {
      return StringDecoderD.decryptString("");
   }

   @Override
   public String getDeathSound() {
      return TextDecoder.decryptString("");
   }

   @Override
   public void updateSleep() {
      this.tickPlayer();
      float f = this.getBrightness(1.0F);
      if(f > 0.5F) {
         this.sleepTimer += 2;
      }

      super.updateSleep();
   }

   public boolean isCalm() {
      int i = MathHelper.floorToInt(this.posX);
      int j = MathHelper.floorToInt(this.position.y);
      int k = MathHelper.floorToInt(this.posZ);
      if(this.world.getLightValue(LightType.sky, i, j, k) > this.random.nextInt(32)) { return false; } else {
         int l = this.world.getSpawnWeight(i, j, k);
         if(this.world.isThundering()) {
            int i1 = this.world.skylightSubtracted;
            this.world.skylightSubtracted = 10;
            l = this.world.getSpawnWeight(i, j, k);
            this.world.skylightSubtracted = i1;
         }

         return l <= this.random.nextInt(8);
      }
   }
}
