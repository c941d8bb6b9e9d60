/*
 * Draws an EntityWitherSkull with a HeadModel2, using isHidden to choose between two textures.
 * doRender and getEntityTexture cast the generic entity and forward it to renderMob and
 * getTexture. renderMob blends yaw and pitch for the frame, sets up OpenGL state and renders the
 * model at 1/16 scale.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class FireworkRenderer extends EntityRenderer
{
    private final HeadModel2 partRenderer;
    private static final TextureHandle defaultTexture;
    private static final String emptyKey = "";
    private static final TextureHandle emptyTexture;
    
    public FireworkRenderer() {
        this.partRenderer = new HeadModel2();
    }
    
    @Override
    public TextureHandle getEntityTexture(final Entity entity) {
        // entity must be an EntityWitherSkull, or the cast throws.
        return this.getTexture((EntityWitherSkull)entity);
    }
    
    @Override
    public void doRender(final Entity entity_, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
        this.renderMob((EntityWitherSkull)entity_, x, y, z, entityYaw, partialTicks);
    }
    
    /**
     * Shortest-arc blend: the difference is first wrapped into [−180, 180). Going from 170° to
     * −170° at delta 0.5, the difference becomes +20°, so the result is 180° rather than a swing
     * back through 0°.
     */
    private float interpolateAngle(final float p1, final float p2, final float delta) {
        float f;
        for (f = p2 - p1; f < -180.0f; f += 360.0f) {}
        while (f >= 180.0f) {
            f -= 360.0f;
        }
        return p1 + delta * f;
    }
    
    static {
        emptyTexture = new TextureHandle(GlUtil.decode(""));
        defaultTexture = new TextureHandle(TextureNameDecoder.decode(""));
    }
    
    public TextureHandle getTexture(final EntityWitherSkull mobEntity) {
        return mobEntity.isHidden() ? FireworkRenderer.emptyTexture : FireworkRenderer.defaultTexture;
    }
    
    public void renderMob(final EntityWitherSkull mobEntity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        GL11.glPushMatrix();
        // Turns off GL_CULL_FACE; further down, GL_RESCALE_NORMAL (32826) and GL_ALPHA_TEST (3008)
        // are turned on.
        GL11.glDisable(2884);
        final float f1 = this.interpolateAngle(mobEntity.prevRotationYaw, mobEntity.rotationYaw, partialTicks);
        final float f2 = mobEntity.prevRotationPitch + (mobEntity.rotationPitch - mobEntity.prevRotationPitch) * partialTicks;
        GL11.glTranslatef((float)x, (float)y, (float)z);
        // 0.0625 is 1/16, the scale passed to the model part.
        final float f3 = 0.0625f;
        GL11.glEnable(32826);
        GL11.glScalef(-1.0f, -1.0f, 1.0f);
        GL11.glEnable(3008);
        this.bindEntityTexture(mobEntity);
        this.partRenderer.renderPart(mobEntity, 0.0f, 0.0f, 0.0f, f1, f2, f3);
        GL11.glPopMatrix();
    }
}
