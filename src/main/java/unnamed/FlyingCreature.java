/*
 * Animates and moves a creature that swims in a flap cycle while in water, and out of water sinks
 * and tilts nose-down. onLivingUpdate copies each animation value into its prev field, then
 * advances flapTime by flapSpeed. updateWander picks the drift vector, which onLivingUpdate scales
 * by wingFactor into motion on the non-remote side only. moveEntityWithHeading ignores its inputs
 * and applies that motion. Spawning is limited to heights strictly between 45 and 63.
 */
package unnamed;

public final class FlyingCreature extends AbstractCreature {
   public float pitch;
   public float prevPitch;
   public float prevWingAngle;
   public float prevBodyRoll;
   private float flapSpeed;
   private float driftY;
   public float prevFlapTime;
   private float wingSpeed;
   private float wingFactor;
   public float wingAngle;
   private static final String EMPTY = "";
   private float driftZ;
   public float bodyRoll;
   public float flapTime;
   private float driftX;

   @Override
   public Item getDropItem() {
      return Item.getItemFromId(0);
   }

   @Override
   public void onLivingUpdate() {
      super.onLivingUpdate();
      // The prev copies must be taken before anything changes, so render code can blend the last
      // tick's values with this tick's.
      this.prevPitch = this.pitch;
      this.prevWingAngle = this.wingAngle;
      this.prevFlapTime = this.flapTime;
      this.prevBodyRoll = this.bodyRoll;
      this.flapTime += this.flapSpeed;
      // flapTime wraps at 2π. On roughly one wrap in ten, flapSpeed is redrawn as 1/(r+1)*0.2 with
      // r in [0,1), which gives a speed in (0.1, 0.2]: r=0 gives 0.2, and r near 1 gives about
      // 0.1.
      if (this.flapTime > 6.2831855F) {
         this.flapTime -= 6.2831855F;
         if (this.random.nextInt(10) == 0) {
            this.flapSpeed = 1.0F / (this.random.nextFloat() + 1.0F) * 0.2F;
         }
      }

      if (this.isInWater()) {
         // The first half of the cycle is the stroke. bodyRoll follows sin(p²π)·π/4, and once p
         // passes 0.75, wingFactor and wingSpeed jump back to 1; before that, wingSpeed decays by
         // 0.8 each tick.
         if (this.flapTime < 3.1415927F) {
            float progress = this.flapTime / 3.1415927F;
            float flapProgress = progress;
            this.bodyRoll = FastMath.sinLookup(progress * progress * 3.1415927F) * 3.1415927F * 0.25F;
            if (flapProgress > 0.75D) {
               this.wingFactor = 1.0F;
               this.wingSpeed = 1.0F;
            } else {
               this.wingSpeed *= 0.8F;
            }
         } else {
            // In the second half of the cycle the body is level and the push fades: wingFactor
            // shrinks by 10% and wingSpeed by 1% per tick.
            this.bodyRoll = 0.0F;
            this.wingFactor *= 0.9F;
            this.wingSpeed *= 0.99F;
         }

         // Only the non-remote world writes motion here; the angle updates below run on both sides
         // from whatever motion is current.
         if (!this.world.isRemote) {
            this.motionX = this.driftX * this.wingFactor;
            this.motionY = this.driftY * this.wingFactor;
            this.motionZ = this.driftZ * this.wingFactor;
         }

         float horizontalSpeed = FastMath.sqrtDouble(this.motionX * this.motionX + this.motionZ * this.motionZ);
         // Yaw eases 10% per tick toward the heading given by atan2 of horizontal motion,
         // converted from radians to degrees.
         this.renderYawOffset += (-(float)Math.atan2(this.motionX, this.motionZ) * 180.0F / 3.1415927F - this.renderYawOffset) * 0.1F;
         this.rotationYaw = this.renderYawOffset;
         this.wingAngle += 3.1415927F * this.wingSpeed * 1.5F;
         // Pitch eases 10% per tick toward the angle between horizontal speed and vertical motion,
         // so straight-up motion gives a target near 0.
         this.pitch += (-(float)Math.atan2(horizontalSpeed, this.motionY) * 180.0F / 3.1415927F - this.pitch) * 0.1F;
         return;
      }

      // Out of water the body rocks with |sin(flapTime)|. Horizontal motion is zeroed, gravity of
      // 0.08 with 0.98 drag pulls it down, and pitch eases 2% per tick toward -90.
      this.bodyRoll = FastMath.absFloat(FastMath.sinLookup(this.flapTime)) * 3.1415927F * 0.25F;
      if (!this.world.isRemote) {
         this.motionX = 0.0D;
         this.motionY -= 0.08D;
         this.motionY *= 0.9800000190734863D;
         this.motionZ = 0.0D;
      }

      this.pitch = (float)(this.pitch + (-90.0F - this.pitch) * 0.02D);
   }

   @Override
   public void updateWander() {
      // Once entityAge exceeds 100, the drift vector is held at zero.
      ++this.entityAge;
      if (this.entityAge > 100) {
         this.driftZ = 0.0F;
         this.driftY = 0.0F;
         this.driftX = 0.0F;
      } else {
         // Pick a new random drift direction now and then, out of water, or when not drifting at all
         if (this.random.nextInt(50) == 0 || !this.inWater || this.driftX == 0.0F && this.driftY == 0.0F && this.driftZ == 0.0F) {
            float angle;
            // A random angle on the unit circle scaled by 0.2 gives the horizontal drift, and the
            // vertical drift is uniform in [-0.1, 0.1).
            this.driftX = FastMath.cosLookup(angle = this.random.nextFloat() * 3.1415927F * 2.0F) * 0.2F;
            this.driftY = -0.1F + this.random.nextFloat() * 0.2F;
            this.driftZ = FastMath.sinLookup(angle) * 0.2F;
         }
      }

      this.updateAi();
   }

   @Override
   public void dropLoot(boolean byPlayer, int bonus) {
      // nextInt(3 + bonus) + 1 drops between 1 and 3 + bonus items; with bonus 0 that is 1 to 3.
      int count = this.random.nextInt(3 + bonus) + 1;
      int dropped = 0;

      for(int current = dropped; current < count; current = dropped) {
         Item drop = ItemType.FLYING_CREATURE_DROP;
         ++dropped;
         this.dropItem(new ItemStack2(drop, 1, 0), 0.0F);
      }

   }

   @Override
   public boolean isAngry() {
      return false;
   }

   @Override
   public void applyEntityAttributes() {
      super.applyEntityAttributes();
      this.getEntityAttribute(ItemDataLoader.liquidMaterial).setBaseValue(10.0D);
   }

   public FlyingCreature(World2 world) {
      super(world);
      this.setSize(0.95F, 0.95F);
      this.flapSpeed = 1.0F / (this.random.nextFloat() + 1.0F) * 0.2F;
   }

   @Override
   public boolean canSpawnHere() {
      return this.posY > 45.0D && this.posY < 63.0D && super.canSpawnHere();
   }

   @Override
   public float getEyeHeight() {
      return 0.4F;
   }

   @Override
   public String getHurtSound() {
      return null;
   }

   @Override
   public void moveEntityWithHeading(float strafe, float forward) {
      this.moveEntity(this.motionX, this.motionY, this.motionZ);
   }

   @Override
   public String getLivingSound() {
      return null;
   }

   @Override
   public String getDeathSound() {
      return null;
   }

   @Override
   public boolean isInWater() {
      // The water test uses the bounding box expanded by -0.6 vertically rather than the full box.
      return this.world.handleMaterialAcceleration(this.boundingBox.expand(0.0D, -0.6000000238418579D, 0.0D), Material2.WATER, this);
   }
}
