/*
 * Declares save, load, add and emptiness operations for a ban list, plus two static OpenGL helpers
 * used as a pair: beginOverlay pushes all attribute state and both the projection and modelview
 * matrices, and endOverlay pops them again.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public interface BanList {
    void save();

    void load();

    void addEntry(BanRecord entry);

    boolean isEmpty();

    static void beginOverlay() {
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPushMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPushMatrix();
    }

    /**
     * Must follow a matching beginOverlay call, so each pop has a push to restore.
     */
    static void endOverlay() {
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPopMatrix();
        GL11.glPopAttrib();
    }
}
