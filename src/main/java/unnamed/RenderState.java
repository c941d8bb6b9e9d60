/*
 * Each pushState must be matched by one later popState, since both work on the GL stacks; between
 * the two calls the caller may change any GL state or either matrix.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

// keeps the GL state of the code around a block that sets its own
public final class RenderState {
    public static void pushState() {
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        GL11.glPushClientAttrib(GL11.GL_ALL_CLIENT_ATTRIB_BITS);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPushMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPushMatrix();
    }

    public static void popState() {
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPopMatrix();
        GL11.glPopClientAttrib();
        // The attributes are popped last because they were pushed first, and this also restores
        // the matrix mode the caller had before pushState.
        GL11.glPopAttrib();
    }
}
