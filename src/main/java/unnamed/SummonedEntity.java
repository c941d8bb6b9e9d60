/*
 * Defines a fire-immune summoned creature that turns on every other such creature within 32 blocks
 * once a player damages any one of them. Targeting gives it a random lifetime and a delayed sound.
 * onUpdate compares the target with the one from the previous tick and, on the server, swaps a
 * shared speed-boost modifier in or out. The lifetime is saved as a short and read back as an int,
 * and findTarget gives up when it is zero.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

public final class SummonedEntity extends HostileMob2 {
   private static final String emptyLabel = "";
   private static final UUID speedModifierId2 = UUID.fromString(StringUtils2.decodeString(""));
   /**
    * A single shared modifier of 0.45 with operation 0, built once and handed to every instance's
    * speed attribute.
    */
   private static final Profile speedBoost = new Profile(speedModifierId2, LabelDecoder.decodeString(""), 0.45D, 0).setEnabled(false);
   /**
    * Target from the previous tick, used to spot target changes.
    */
   private Entity previousTarget;
   /**
    * Set to 400 to 799 ticks when a target is assigned; 799 still fits the short used in NBT.
    */
   private int lifetime;
   /**
    * Ticks before the sound plays once, from 0 to 39.
    */
   private int soundDelay;


   @Override
   public void onUpdate() {
      if(this.previousTarget != this.target && !this.world.isRemote) {
         AttributeInstance speed = this.getAttribute(ItemDataLoader.MOVEMENT_SPEED);
         // Removing before applying keeps the boost from stacking; with no target it stays off.
         speed.removeModifier(speedBoost);
         if(this.target != null) {
            speed.applyModifier(speedBoost);
         }
      }

      this.previousTarget = this.target;
      // The decrement happens only while the value is positive, so the sound plays just once, when
      // it reaches zero.
      if(this.soundDelay > 0 && --this.soundDelay == 0) {
         // Pitch is 1.8 times a value from 0.8 to 1.2, so it falls between 1.44 and 2.16.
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
      // Needs a non-peaceful world, no entity or block collision, and no liquid in the bounding
      // box.
      return this.world.difficulty != Difficulty.PEACEFUL && this.world.checkNoEntityCollision(this.boundingBox) && this.world.getCollidingBoundingBoxes(this, this.boundingBox).isEmpty() && !this.world.isAnyLiquid(this.boundingBox);
   }
   @Override
   public void dropRareItem(int looting) {
      this.dropItem(ItemType.GOLD_INGOT, 1);
   }
   @Override
   public void writeEntityToNBT(CompoundTag tag) {
      super.writeEntityToNBT(tag);
      tag.setShort(LabelDecoder.decodeString(""), (short)this.lifetime);
   }
   @Override
   public void applyEntityAttributes() {
      super.applyEntityAttributes();
      this.getAttribute(attackDamageModifier).setBaseValue(0.0D);
      this.getAttribute(ItemDataLoader.MOVEMENT_SPEED).setBaseValue(0.5D);
      this.getAttribute(ItemDataLoader.ATTACK_DAMAGE).setBaseValue(5.0D);
   }
   private void setTargetEntity(Entity entity) {
      this.target = entity;
      this.lifetime = 400 + this.random.nextInt(400);
      this.soundDelay = this.random.nextInt(40);
   }
   @Override
   public boolean attackEntityFrom(DamageSource source, float amount) {
      if(this.isInvulnerable()) {
         return false;
      } else {
         Entity attacker = source.getEntity();
         if(attacker instanceof PlayerEntity) {
            // Gathers entities up to 32 blocks away in every direction, and each SummonedEntity
            // among them targets the player.
            List nearby = this.world.getEntitiesWithinAABB(this, this.boundingBox.expand(32.0D, 32.0D, 32.0D));

            for(int i = 0; i < nearby.size(); ++i) {
               Entity other = (Entity)nearby.get(i);
               if(other instanceof SummonedEntity) {
                  ((SummonedEntity)other).setTargetEntity(attacker);
               }
            }

            // This creature also takes the player as its target, then the damage is passed on to
            // the inherited handling.
            this.setTargetEntity(attacker);
         }

         return super.attackEntityFrom(source, amount);
      }
   }
   @Override
   public void dropLoot(boolean hitByPlayer, int looting) {
      // Drops from 0 up to 1 + looting of each item; at looting 0 that is 0 or 1.
      int fleshCount = this.random.nextInt(2 + looting);

      for(int i = 0; i < fleshCount; ++i) {
         this.dropItem(ItemType.ROTTEN_FLESH, 1);
      }

      int nuggetCount = this.random.nextInt(2 + looting);

      for(int i = 0; i < nuggetCount; ++i) {
         this.dropItem(ItemType.GOLD_NUGGET, 1);
      }

   }
   @Override
   public boolean isAIEnabled() {
      return false;
   }
   public SummonedEntity(World2 world) {
      super(world);
      this.isImmuneToFire = true;
   }
   @Override
   public boolean interact(PlayerEntity player) {
      return false;
   }
   @Override
   public Marker5 onInitialSpawn(Marker5 data) {
      super.onInitialSpawn(data);
      this.setAngry(false);
      return data;
   }
   @Override
   public void readNbt(CompoundTag tag) {
      super.readNbt(tag);
      this.lifetime = tag.getInt(StringUtils2.decodeString(""));
   }
   @Override
   public Entity findTarget() {
      // With no lifetime left it returns null instead of searching.
      return this.lifetime == 0?null:super.findTarget();
   }

}
