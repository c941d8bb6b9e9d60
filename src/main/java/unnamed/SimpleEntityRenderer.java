/*
 * Renderer that supplies no texture and, when rendering, passes the entity's bounding box and
 * render offset to translate inside a pushed matrix.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class SimpleEntityRenderer extends EntityRenderer {
    @Override
    public ResourceLocation getEntityTexture(final Entity arg0) {
        return null;
    }

    @Override
    public void doRender(final Entity arg0, final double arg1, final double arg2, final double arg3, final float arg4, final float arg5) {
        GL11.glPushMatrix();
        // The offset is the render position minus the entity's world position, and the push and
        // pop keep any matrix change from leaking into later drawing.
        this.translate(arg0.boundingBox, arg1 - arg0.posX, arg2 - arg0.posY, arg3 - arg0.posZ);
        GL11.glPopMatrix();
    }

    private static final String emptyString = "";
}
