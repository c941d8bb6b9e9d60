/*
 * Draws a moving entity as one textured square that turns to face the camera, scaled uniformly by
 * the constructor's value. Both overridden entry points cast the Entity to MovingEntity and
 * delegate, so any other entity type throws ClassCastException. The sprite is the damage-0 icon of
 * ItemType.spriteSource, while getTexture returns the missing-texture location.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ScaledModelRenderer extends EntityRenderer {
	private float scale;
	private static final String EMPTY = "";
	
	@Override
	public ResourceLocation getEntityTexture(final Entity entity) {
		return this.getTexture((MovingEntity)entity);
	}
	public ResourceLocation getTexture(final MovingEntity entity) {
		return TextureAtlas.MISSING_LOCATION;
	}
	
	@Override
	public void doRender(final Entity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
		this.renderModel((MovingEntity)entity, x, y, z, yaw, partialTicks);
	}
	
	public ScaledModelRenderer(final float scale) {
		super();
		this.scale = scale;
	}
	
	public void renderModel(final MovingEntity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
		final float scale2 = this.scale;
		// The push here and the pop at the end keep this draw's translate, scale and rotations
		// from carrying into later rendering.
		GL11.glPushMatrix();
		this.bindEntityTexture(entity);
		GL11.glTranslatef((float)x, (float)y, (float)z);
		GL11.glEnable(32826);
		GL11.glScalef(scale2 / 1.0f, scale2 / 1.0f, scale2 / 1.0f);
		IIcon renderBlock = ItemType.spriteSource.getIconFromDamage(0);
		final VertexBatch t = VertexBatch.shared;
		final float minU = renderBlock.getMinU();
		final float maxU = renderBlock.getMaxU();
		final float maxV = renderBlock.getMaxV();
		final float minV = renderBlock.getMinV();
		final float offsetX = 1.0f;
		final float offsetY = 0.5f;
		final float offsetZ = 0.25f;
		float deltaZ;
		float deltaY;
		float deltaX;
		deltaZ = (deltaY = (deltaX = 0.0f));
		// Undoing the render manager's yaw and pitch keeps the quad turned toward the viewer.
		GL11.glRotatef(180.0f - this.renderManager.yaw, 0.0f, 1.0f, 0.0f);
		GL11.glRotatef(-this.renderManager.pitch, 1.0f, 0.0f, 0.0f);
		t.beginQuads();
		t.setNormal(0.0f, 1.0f, 0.0f);
		// The quad is one unit wide and tall, shifted by half its width and a quarter of its
		// height: x runs from -0.5 to 0.5 and y from -0.25 to 0.75.
		t.setOffsets(deltaX - offsetY, deltaY - offsetZ, deltaZ, minU, maxV);
		t.setOffsets(deltaX + offsetX - offsetY, deltaY - offsetZ, deltaZ, maxU, maxV);
		t.setOffsets(deltaX + offsetX - offsetY, deltaY + 1.0f - offsetZ, deltaZ, maxU, minV);
		t.setOffsets(deltaX - offsetY, deltaY + 1.0f - offsetZ, deltaZ, minU, minV);
		t.flush();
		GL11.glDisable(32826);
		GL11.glPopMatrix();
	}
}
