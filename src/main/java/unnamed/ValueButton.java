/*
 * Projectile entity that explodes on impact with a strength stored in value, which defaults to 1
 * and is saved and restored through NBT.
 */
package unnamed;

public final class ValueButton extends MovingEntity {
   public int value;
   private static final String BLANK = "";

   @Override
   public void onHitTarget(ChunkLink hit) {
      // Impact is handled only on the non-remote world: it deals 6 damage to the hit owner,
      // explodes at the current position, then marks this entity dead.
      if(!this.world.isRemote) {
         if(hit.owner != null) {
            hit.owner.attack(DamageSource.fromEntity(this, this.navigator), 6.0F);
         }

         this.world.newExplosion(null, this.posX, this.posY, this.posZ, this.value, true, this.world.getGameRules().getBoolean(ListSettings.decodeString("")));
         this.setDead();
      }
   }

   @Override
   public void writeEntityToNBT(CompoundTag tag) {
      super.writeEntityToNBT(tag);
      tag.setInt(Settings2.decodeString(""), this.value);
   }

   @Override
   public void readEntityFromNBT(CompoundTag tag) {
      super.readEntityFromNBT(tag);
      // When the key is absent, the constructor's default of 1 stays.
      if(tag.hasKey(ListSettings.decodeString(""), 99)) {
         this.value = tag.getInt(Settings2.decodeString(""));
      }

   }

   public ValueButton(World2 world) {
      super(world);
      this.value = 1;
   }

   public ValueButton(World2 world, double x, double y, double z, double motionX, double motionY, double motionZ) {
      super(world, x, y, z, motionX, motionY, motionZ);
      this.value = 1;
   }

   public ValueButton(World2 world, Creature3 shooter, double x, double y, double z) {
      super(world, shooter, x, y, z);
      this.value = 1;
   }
}
