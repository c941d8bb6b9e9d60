/*
 * Defines a grey particle that falls, slows under drag and ground friction, and dies after a
 * randomised lifetime. Its texture frame steps down from 7 over that lifetime. The constructor
 * damps the inherited motion to a tenth before adding the given velocity. It records the starting
 * scale in initialScale, which renderParticle ramps up early in the lifetime.
 */
package unnamed;

public final class ParticleSmoke extends Particle {

   /**
    * Set once in the constructor. renderParticle multiplies it by the age ramp each frame, so
    * scale never shrinks cumulatively.
    */
   public float initialScale;
   private static final String emptyString = "";


   @Override
   public void renderParticle(VertexBatch batch, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
      // grows to full size early in the particle's life
      float ageScale = ((float)this.age + partialTicks) / (float)this.lifetime * 32.0F;
      // With factor 32 the ramp reaches 1 after a thirty-second of the lifetime. For example,
      // lifetime 20 gives full size at 0.625 ticks.
      if(ageScale < 0.0F) {
         ageScale = 0.0F;
      }

      if(ageScale > 1.0F) {
         ageScale = 1.0F;
      }

      this.scale = this.initialScale * ageScale;
      super.renderParticle(batch, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
   }

   @Override
   public void update() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      // age is compared before the increment, and the rest of the tick still runs after markDead.
      if(this.age++ >= this.lifetime) {
         this.markDead();
      }

      // The frame index falls from 7 at age 0. For example, lifetime 8 at age 4 gives 7 - 4 = 3.
      this.setTextureIndex(7 - this.age * 8 / this.lifetime);
      this.motionY -= 0.03D;
      this.moveEntity(this.motionX, this.motionY, this.motionZ);
      this.motionX *= 0.9900000095367432D;
      this.motionY *= 0.9900000095367432D;
      this.motionZ *= 0.9900000095367432D;
      if(this.onGround) {
         this.motionX *= (double)0.7F;
         this.motionZ *= (double)0.7F;
      }

   }

   public ParticleSmoke(World2 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
      this(world, x, y, z, velocityX, velocityY, velocityZ, 1.0F);
   }

   public ParticleSmoke(World2 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, float scaleFactor) {
      super(world, x, y, z, velocityX, velocityY, velocityZ);
      this.motionX *= 0.10000000149011612D;
      this.motionY *= 0.10000000149011612D;
      this.motionZ *= 0.10000000149011612D;
      this.motionX += velocityX;
      this.motionY += velocityY;
      this.motionZ += velocityZ;
      // Red, green and blue all get the same value in (0.7, 1.0], giving a grey shade.
      this.red = this.blue = this.green = 1.0F - (float)(Math.random() * (double)0.3F);
      this.scale *= 0.75F;
      this.scale *= scaleFactor;
      this.initialScale = this.scale;
      // The random divisor lies in [0.2, 1.0), so lifetime is 8 to 40 ticks before scaling. For
      // example, a divisor of 0.5 gives 16, and scaleFactor 1.5 then makes it 24.
      this.lifetime = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
      this.lifetime = (int)((float)this.lifetime * scaleFactor);
      this.noClip = false;
   }
}
