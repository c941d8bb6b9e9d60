/*
 * A particle that draws a flat horizontal square, 0.25 units on a side, at its position for 200
 * ticks, tinted by world light and faded near the end of its life. Its motion is zeroed and update
 * only counts age2 up to lifetime2.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Particle that draws a fading shadow quad.
 */
public final class ShadowRenderer2 extends Particle
{
	private static final ResourceLocation shadowTexture = new ResourceLocation(Resources.decodeString(""));
	private int lifetime2;
	private static final String emptyPrefix = "";
	private TextureManager textureManager;
	private int age2;
	
	/** Called to update the entity's position/logic. */
	@Override
	public void update() {
		age2++;
		
		// This uses equality, so it relies on age2 rising by exactly one per tick from zero.
		if (age2 == lifetime2) {
			setDead();
		}
	}

	@Override
	public int getFxLayer() { return 3; }
	
	/** Renders the shadow quad. */
	@Override
	public void renderParticle(VertexBatch batch, float arg1, float arg2, float arg3, float arg4, float arg5,
			float arg6) {
		// Alpha stays at 0.2 while the squared progress is under 0.5, then falls linearly. For
		// example, at age 180 of 200, f = 0.81 and alpha = 0.38 * 0.2 = 0.076.
		float f = ((float) age2 + arg1) / (float) lifetime2;
		f *= f;
		float f1 = 2.0F - f * 2.0F;
		if (f1 > 1.0F) {
			f1 = 1.0F;
		}

		f1 *= 0.2F;
		// Lighting is off for the draw, and blending uses source alpha over one minus source
		// alpha. Both states are restored after flush.
		GL11.glDisable(GL11.GL_LIGHTING);
		float f2 = 0.125F;
		float f3 = (float) (posX - cameraOffsetX);
		float f4 = (float) (posY - cameraOffsetY);
		float f5 = (float) (posZ - cameraOffsetZ);
		// The tint is the world light level at the block that contains the particle.
		float f6 = world.getLightBrightness(FastMath.floorToInt(posX), FastMath.floorToInt(posY), FastMath.floorToInt(posZ));

		textureManager.bindTexture(shadowTexture);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(770, 771);
		batch.beginQuads();
		batch.setColor(f6, f6, f6, f1);
		batch.setOffsets(f3 - f2, f4, f5 + f2, 0.0D, 1.0D);
		batch.setOffsets(f3 + f2, f4, f5 + f2, 1.0D, 1.0D);
		batch.setOffsets(f3 + f2, f4, f5 - f2, 1.0D, 0.0D);
		batch.setOffsets(f3 - f2, f4, f5 - f2, 0.0D, 0.0D);
		batch.flush();
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_LIGHTING);
	}
	
	/** Constructor for this class. */
	public ShadowRenderer2(TextureManager textureManager, World2 world, double x, double y, double z) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.textureManager = textureManager;
		motionZ = motionY = motionX = 0.0D;
		lifetime2 = 200;
	}
}
