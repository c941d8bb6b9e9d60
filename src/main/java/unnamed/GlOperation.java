/*
 * perform() runs with both matrix stacks pushed, all server and client attributes saved, and no 2D
 * texture bound. The finally block pops in reverse order even if perform() throws. Popping the
 * attributes restores the texture binding and the matrix mode. Subclasses must keep their own
 * pushes and pops balanced.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

// Raw GL drawing inside the 2D library's frame: execute() keeps the library's GL state and matrices around perform().
public abstract class GlOperation {
    public abstract void perform();

    public final void execute() {
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        GL11.glPushClientAttrib(GL11.GL_ALL_CLIENT_ATTRIB_BITS);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPushMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPushMatrix();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
        try {
            perform();
        } finally {
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glPopMatrix();
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glPopMatrix();
            GL11.glPopClientAttrib();
            GL11.glPopAttrib();
        }
    }
}
