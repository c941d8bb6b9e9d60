/*
 * Creates a small white particle with no gravity whose motion is the given velocity, slowed by 2%
 * each tick. Each update grows it and steps its texture through four frames from index 19, and it
 * dies once its lifetime counts below zero.
 */
package unnamed;

/**
 * A small particle that moves with its given motion, grows over its
 * lifetime and cycles through four texture frames.
 */
public final class SparkParticle3 extends Particle {

	public SparkParticle3(World2 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
		super(world, x, y, z, 0, 0, 0);
		motionX *= 0.30000001192092896D;
		motionY = (float) Math.random() * 0.2F + 0.1F;
		motionZ *= 0.30000001192092896D;
		red = 1.0F;
		green = 1.0F;
		blue = 1.0F;
		setParticleTextureIndex(19);
		setSize(0.01F, 0.01F);
		lifetime = (int) (8 / (Math.random() * 0.8D + 0.2D));
		gravity = 0;

		// Replaces the motion set above, so only the given velocity takes effect.
		motionX = velocityX;
		motionY = velocityY;
		motionZ = velocityZ;
	}

	@Override
	public void onUpdate() {
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;

		motionY -= gravity;
		moveEntity(motionX, motionY, motionZ);
		motionX *= 0.98000001907348633D;
		motionY *= 0.98000001907348633D;
		motionZ *= 0.98000001907348633D;

		// Size grows as lifetime falls, e.g. lifetime 40 gives 0.02 and 0 gives 0.06.
		float size = (60 - lifetime) * 0.001f;
		setSize(size, size);

		setParticleTextureIndex(19 + (60 - lifetime) % 4);

		if (lifetime-- <= 0) {
			setDead();
		}
	}

}
