package unnamed;

import java.util.List;
import java.util.UUID;

public final class SummonedEntity extends HostileMob2 {
   private static final String emptyLabel = "";
   private static final UUID speedModifierId2 = UUID.fromString(StringUtils2.decodeString(""));
   private static final Profile speedBoost = new Profile(speedModifierId2, LabelDecoder.decodeString(""), 0.45D, 0).setEnabled(false);
   private Entity previousOwner;
   private int lifetime;
   private int soundDelay;


   @Override
   public void onUpdate() {
      if(this.previousOwner != this.target && !this.world.isRemote) {
         AttributeInstance var1 = this.getAttribute(ItemDataLoader.MOVEMENT_SPEED);
         var1.removeModifier(speedBoost);
         if(this.target != null) {
            var1.applyModifier(speedBoost);
         }
      }

      this.previousOwner = this.target;
      if(this.soundDelay > 0 && --this.soundDelay == 0) {
         this.playSound(StringUtils2.decodeString(""), this.getSoundVolume() * 2.0F, ((this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F) * 1.8F);
      }

      super.onUpdate();
   }
   @Override
   public String getLivingSound() {
      return LabelDecoder.decodeString("");
   }
   @Override
   public String getName() {
      return StringUtils2.decodeString("");
   }
   @Override
   public String getDeathSound() {
      return LabelDecoder.decodeString("");
   }
   @Override
   public void equipDefaultWeapon() {
      this.setEquipment(0, new ItemStack2(ItemType.GOLDEN_SWORD));
   }
   @Override
   public boolean canSpawnHere() {
      return this.world.difficulty != Difficulty.PEACEFUL && this.world.checkNoEntityCollision(this.boundingBox) && this.world.getCollidingBoundingBoxes(this, this.boundingBox).isEmpty() && !this.world.isAnyLiquid(this.boundingBox);
   }
   @Override
   public void dropRareItem(int var1) {
      this.dropItem(ItemType.GOLD_INGOT, 1);
   }
   @Override
   public void writeEntityToNBT(CompoundTag var1) {
      super.writeEntityToNBT(var1);
      var1.setShort(LabelDecoder.decodeString(""), (short)this.lifetime);
   }
   @Override
   public void applyEntityAttributes() {
      super.applyEntityAttributes();
      this.getAttribute(attackDamageModifier).setBaseValue(0.0D);
      this.getAttribute(ItemDataLoader.MOVEMENT_SPEED).setBaseValue(0.5D);
      this.getAttribute(ItemDataLoader.ATTACK_DAMAGE).setBaseValue(5.0D);
   }
   private void setTargetEntity(Entity var1) {
      this.target = var1;
      this.lifetime = 400 + this.random.nextInt(400);
      this.soundDelay = this.random.nextInt(40);
   }
   @Override
   public boolean attackEntityFrom(DamageSource var1, float var2) {
      if(this.isInvulnerable()) {
         return false;
      } else {
         Entity var3 = var1.getEntity();
         if(var3 instanceof PlayerEntity) {
            List var4 = this.world.getEntitiesWithinAABB(this, this.boundingBox.expand(32.0D, 32.0D, 32.0D));

            for(int var5 = 0; var5 < var4.size(); ++var5) {
               Entity var6 = (Entity)var4.get(var5);
               if(var6 instanceof SummonedEntity) {
                  ((SummonedEntity)var6).setTargetEntity(var3);
               }
            }

            this.setTargetEntity(var3);
         }

         return super.attackEntityFrom(var1, var2);
      }
   }
   @Override
   public void dropLoot(boolean var1, int var2) {
      int var3 = this.random.nextInt(2 + var2);

      for(int var4 = 0; var4 < var3; ++var4) {
         this.dropItem(ItemType.ROTTEN_FLESH, 1);
      }

      int var5 = this.random.nextInt(2 + var2);

      for(int var6 = 0; var6 < var5; ++var6) {
         this.dropItem(ItemType.GOLD_NUGGET, 1);
      }

   }
   @Override
   public boolean isAIEnabled() {
      return false;
   }
   public SummonedEntity(World2 var1) {
      super(var1);
      this.isImmuneToFire = true;
   }
   @Override
   public boolean interact(PlayerEntity var1) {
      return false;
   }
   @Override
   public Marker5 onInitialSpawn(Marker5 var1) {
      super.onInitialSpawn(var1);
      this.setAngry(false);
      return var1;
   }
   @Override
   public void readNbt(CompoundTag var1) {
      super.readNbt(var1);
      this.lifetime = var1.getInt(StringUtils2.decodeString(""));
   }
   @Override
   public Entity findTarget() {
      return this.lifetime == 0?null:super.findTarget();
   }

}
