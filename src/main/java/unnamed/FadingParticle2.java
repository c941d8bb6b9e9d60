/*
 * A white particle that rises, then falls under gravity with slight drag, and shrinks over a
 * random lifetime. Each tick it may also spawn another particle at its position, with a chance
 * that drops as it ages. update advances age, which renderParticle reads to compute scale.
 */
package unnamed;

/**
 * Particle that shrinks over its lifetime and spawns further particles.
 */
public final class FadingParticle2 extends Particle
{
	private static final String tagPrefix = "";
	private float initialScale;

	@Override
	public float getBrightness(float partialTicks) { return 1.0F; }
	@Override
	public int getBrightnessForRender(float partialTicks) {
		float f = ((float) age + partialTicks) / (float) lifetime;
		
		if (f < 0.0F) {
			f = 0.0F;
		}

		if (f > 1.0F) {
			f = 1.0F;
		}

		int brightness = super.getBrightnessForRender(partialTicks);
		int highPart = brightness >> 16 & 255;

		// This keeps the high byte from the superclass brightness and forces the low field to 240.
		return 240 | highPart << 16;
	}
	
	/** Constructor for this class. */
	public FadingParticle2(World2 world, double x, double y, double z) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		motionX *= 0.800000011920929D;
		motionY *= 0.800000011920929D;
		motionZ *= 0.800000011920929D;
		// Upward speed ranges from 0.05 to 0.45. Scale is multiplied by 0.2 to 2.2 and remembered
		// in initialScale.
		motionY = rand.nextFloat() * 0.4F + 0.05F;
		blue = 1.0F;
		green = 1.0F;
		red = 1.0F;
		scale *= rand.nextFloat() * 2.0F + 0.2F;
		initialScale = scale;
		// Lifetime ranges from 16 ticks, when the random value is near 1, up to 80 ticks, when it
		// is 0.
		lifetime = (int) (16D / (Math.random() * 0.8D + 0.2D));
		noClip = false;
		setTextureRow(49);
	}

	/** Renders the particle. */
	@Override
	public void renderParticle(VertexBatch batch, float arg1, float arg2, float arg3, float arg4, float arg5,
			float arg6) {
		float f = ((float) age + arg1) / (float) lifetime;
		// The shrink is quadratic: at half life the scale is 0.75 of initialScale, and it reaches
		// 0 at the end.
		scale = initialScale * (1.0F - f * f);
		super.renderParticle(batch, arg1, arg2, arg3, arg4, arg5, arg6);
	}

	/** Called to update the entity's position/logic. */
	@Override
	public void update() {
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
		// setDead runs once the pre-increment age reaches lifetime, and the rest of this update
		// still runs on that tick.
		if (age++ >= lifetime) { setDead(); }
		float f = (float) age / (float) lifetime;
		
		// The spawn chance is 1 - f: near certain when the particle is young, and about 25% at
		// three quarters of its life.
		if (rand.nextFloat() > f) {
			world.spawnParticle(GameException.decode(""), posX, posY, posZ, motionX, motionY, motionZ);
		}

		motionY -= 0.03;
		move(motionX, motionY, motionZ);
		motionX *= 0.9990000128746033D;
		motionY *= 0.9990000128746033D;
		motionZ *= 0.9990000128746033D;
		
		// Ground contact applies 0.7 friction to horizontal motion only.
		if (onGround) {
			motionX *= 0.699999988079071D;
			motionZ *= 0.699999988079071D;
		}
	}
}
