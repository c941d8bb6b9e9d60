/*
 * Draws the start entity as a short-lived particle sliding from its fixed position toward the end
 * entity's interpolated position, raised by offset on Y. The duration is fixed at three ticks, and
 * update kills the particle when tick reaches it, so render sees tick values 0 to 2.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class InterpolatedStepRenderer extends Particle {
	private Entity startPoint;
	private static final String CLASS_ID = "CL_00000930";
	private int tick;
	private float offset;
	private Entity endPoint;
	private int duration;

	@Override
	public int getFxLayer() {
		return 3;
	}

	@Override
	public void render(VertexBatch buffer, float partialTicks, float cosYaw,
			float cosPitch, float sinYaw, float sinPitchXY, float sinPitchXZ) {
		// Example: tick 1 with partialTicks 0.5 gives 1.5 / 3 = 0.5, which squares to 0.25 of the
		// way.
		float progress = ((float) tick + partialTicks) / (float) this.duration;
		// squared progress eases the movement toward the end point
		progress = progress * progress;
		double startX = this.startPoint.posX;
		double startY = this.startPoint.posY;
		double startZ = this.startPoint.posZ;
		// Only the end point is interpolated between its previous and current positions; the start
		// point is used as it stands.
		double endX = this.endPoint.prevPosX
				+ (this.endPoint.posX - this.endPoint.prevPosX) * partialTicks;
		double endY = this.endPoint.prevPosY
				+ (this.endPoint.posY - this.endPoint.prevPosY) * partialTicks
				+ this.offset;
		double endZ = this.endPoint.prevPosZ
				+ (this.endPoint.posZ - this.endPoint.prevPosZ) * partialTicks;
		double curX = startX + (endX - startX) * (double) progress;
		double curY = startY + (endY - startY) * (double) progress;
		double curZ = startZ + (endZ - startZ) * (double) progress;
		int light = getBrightnessForRender(partialTicks);
		// Splits the packed brightness into its low and high 16-bit halves, which become the
		// lightmap texture coordinates.
		int x = light % 65536;
		int y = light / 65536;
		GlStateHelper.setMultiTexCoord(GlStateHelper.texture0Id,
				(float) x / 1.0F, (float) y / 1.0F);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		double relX = curX - cameraOffsetX;
		double relY = curY - cameraOffsetY;
		double relZ = curZ - cameraOffsetZ;
		RenderManager.instance.renderEntityAt(this.startPoint,
				(float) relX, (float) relY, (float) relZ,
				this.startPoint.rotationYaw, partialTicks);
	}

	public InterpolatedStepRenderer(World2 world, Entity start, Entity end,
			float offset) {
		super(world, start.posX, start.posY, start.posZ, start.motionX,
				start.motionY, start.motionZ);
		this.startPoint = start;
		this.endPoint = end;
		this.duration = 3;
		this.offset = offset;
	}

	@Override
	public void update() {
		this.tick++;
		// The equality check relies on tick starting at 0 and rising by one on each update.
		if (this.tick == this.duration) {
			this.markDead();
		}

	}
}
