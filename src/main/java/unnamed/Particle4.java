/*
 * A short-lived gray particle that drifts slowly upward, loses speed every tick, and steps through
 * eight texture frames from 7 down to 0 as it ages.
 */
package unnamed;

public final class Particle4 extends Particle {
	private static final String EMPTY = "";

	public Particle4(final World2 world, final double x, final double y, final double z, final double velocityX, final double velocityY, final double velocityZ) {
		super(world, x, y, z, velocityX, velocityY, velocityZ);
		this.motionX = velocityX + (float) (Math.random() * 2.0 - 1.0) * 0.05f;
		this.motionY = velocityY + (float) (Math.random() * 2.0 - 1.0) * 0.05f;
		this.motionZ = velocityZ + (float) (Math.random() * 2.0 - 1.0) * 0.05f;
		// One random brightness in the range 0.7 to 1.0 is used for all three channels, so the
		// colour is always a shade of gray.
		final float f = this.random.nextFloat() * 0.3f + 0.7f;
		this.blue = f;
		this.green = f;
		this.red = f;
		this.alpha = this.random.nextFloat() * this.random.nextFloat() * 6.0f + 1.0f;
		// Because nextFloat is below 1, the divisor lies in 0.2 to 1.0, which gives a lifetime of
		// 18 ticks (16/1.0 + 2) up to 82 (16/0.2 + 2).
		this.lifetime = (int) (16.0 / (this.random.nextFloat() * 0.8 + 0.2)) + 2;
	}

	@Override
	public void update() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		if (this.age++ >= this.lifetime) {
			this.setExpired();
		}
		// The frame index falls as age grows; for example, lifetime 20 at age 10 gives 7 - 80/20 =
		// 3.
		this.setParticleTextureIndex(7 - this.age * 8 / this.lifetime);
		this.motionY += 0.004;
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		this.motionX *= 0.8999999761581421;
		this.motionY *= 0.8999999761581421;
		this.motionZ *= 0.8999999761581421;
		if (this.onGround) {
			this.motionX *= 0.699999988079071;
			this.motionZ *= 0.699999988079071;
		}
	}
}
