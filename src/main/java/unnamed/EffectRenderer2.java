/*
 * Draws a GuidedEntity as a small textured box-like shape: two square end caps and four long side
 * faces spun around the local X axis. renderSpin orients the model from yaw and pitch blended
 * between the previous and current tick by delta, adds a decaying wobble while the entity's
 * cooldown exceeds delta, then emits each face through the shared VertexBatch. doRender and
 * getEntityTexture are the EntityRenderer entry points and only cast and delegate.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class EffectRenderer2
extends
EntityRenderer
{
    private static final String EMPTY = "";

    private static final ResourceLocation renderType = new ResourceLocation(
        MinHeap.decodeString(EMPTY)
    );

    public void
    renderSpin(
        final GuidedEntity target,
        double x,
        double y,
        double z,
        final float yaw,
        final float delta)
    {
        // preRender runs before the matrix push, so anything it changes is outside the push/pop
        // pair.
        this.preRender(target);
        GL11.glPushMatrix();
        GL11.glTranslatef(
            (float)x,
            (float)y,
            (float)z);
        // Yaw is linearly interpolated; for example prev 10, current 20 and delta 0.5 give 15,
        // minus 90 for a rotation of -75 degrees about Y.
        GL11.glRotatef(
            target.prevRotationYaw
                + (target.rotationYaw
                   - target.prevRotationYaw) * delta
                - 90.0f,
            0.0f,
            1.0f,
            0.0f);
        GL11.glRotatef(
            target.prevRotationPitch
                + (target.rotationPitch
                   - target.prevRotationPitch) * delta,
            0.0f,
            0.0f,
            1.0f);
        // TYPE_1 is fixed at 0, so its terms add nothing: the side faces use U 0 to 0.5 and V 0 to
        // 5/32, and the caps use U 0 to 5/32 and V 5/32 to 10/32.
        final VertexBatch tess = VertexBatch.shared;
        final int TYPE_1 = 0;
        final float
            minU = 0 / 8.0f,
            maxU = 4 / 8.0f,
            minV = (0 + (TYPE_1 * 2) * 5) / 32.0f,
            maxV = (5 + (TYPE_1 * 2) * 5) / 32.0f,
            minU_ = 0 / 64.0f,
            maxU_ = 5 / 32.0f,
            minV_ = (5 + (TYPE_1 * 2) * 5) / 32.0f,
            maxV_ = (10 + (TYPE_1 * 2) * 5) / 32.0f,
            scale = 0.05625f;
        // GL_RESCALE_NORMAL
        GL11.glEnable('\u803a');
        final float cooldown;
        // The remaining cooldown both feeds the lookup and scales its result, so the wobble angle
        // shrinks toward zero as cooldown runs out.
        if ((cooldown = target.cooldown - delta) > 0.0f) {
            final float angle = -FastMath.sinLookup(cooldown * 3.0f) * cooldown;
            GL11.glRotatef(angle, 0.0f, 0.0f, 1.0f);
        }
        GL11.glRotatef(45.0f, 1.0f, 0.0f, 0.0f);
        // The scale and the -4 shift apply to every later vertex, so the model-space coordinates
        // below are in scaled units.
        GL11.glScalef(scale, scale, scale);
        GL11.glTranslatef(-4.0f, 0.0f, 0.0f);
        GL11.glNormal3f(scale, 0.0f, 0.0f);
        tess.beginQuads();
        // First end cap at x = -7, with a +X normal.
        tess.setOffsets(-7.0, -2.0, -2.0, minU_, minV_);
        tess.setOffsets(-7.0, -2.0,  2.0, maxU_, minV_);
        tess.setOffsets(-7.0,  2.0,  2.0, maxU_, maxV_);
        tess.setOffsets(-7.0,  2.0, -2.0, minU_, maxV_);
        tess.flush();
        GL11.glNormal3f(-scale, 0.0f, 0.0f);
        tess.beginQuads();
        // Second cap in the same plane, wound in reverse order with a -X normal, so it faces the
        // other way.
        tess.setOffsets(-7.0,  2.0, -2.0, minU_, minV_);
        tess.setOffsets(-7.0,  2.0,  2.0, maxU_, minV_);
        tess.setOffsets(-7.0, -2.0,  2.0, maxU_, maxV_);
        tess.setOffsets(-7.0, -2.0, -2.0, minU_, maxV_);
        tess.flush();
        // Each pass adds another 90-degree turn about X before drawing the same 16-by-4 strip,
        // giving four side faces around the axis.
        for (int z_ = 0; z_ < 4; ++z_) {
            GL11.glRotatef(90.0f, 1.0f, 0.0f, 0.0f);
            GL11.glNormal3f(0.0f, 0.0f, scale);
            tess.beginQuads();
            tess.setOffsets(-8.0, -2.0, 0.0, minU, minV);
            tess.setOffsets( 8.0, -2.0, 0.0, maxU, minV);
            tess.setOffsets( 8.0,  2.0, 0.0, maxU, maxV);
            tess.setOffsets(-8.0,  2.0, 0.0, minU, maxV);
            tess.flush();
        }
        GL11.glDisable('\u803a');
        // Pops the push made at the start, so the caller's matrix is unchanged afterwards.
        GL11.glPopMatrix();
    }

    @Override
    public void
    doRender(final Entity entityIn, final double x, final double y, final double z, final float entityYaw, final float partialTicks)
    {
        // The cast throws ClassCastException if this renderer is given any other entity type.
        this.renderSpin((GuidedEntity)entityIn, x, y, z, entityYaw, partialTicks);
    }

    public ResourceLocation getRenderTypeFor(final GuidedEntity entity) { return renderType; }

    @Override
    public ResourceLocation
    getEntityTexture(final Entity entity)
    {
        return getRenderTypeFor((GuidedEntity)entity);
    }
}
