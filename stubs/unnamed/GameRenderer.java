/*
 * Ignores partialTicks throughout; setRenderPass here does nothing but switch the lightmap unit
 * off.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

/**
 * Stand-in for the absent game client's world renderer (the host's): only the lightmap switch that drawing code
 * calls, turning texturing of the second texture unit on or off.
 */
public class GameRenderer {

    public void enableLightmap(double partialTicks) {
        GL13.glActiveTexture(GL13.GL_TEXTURE1);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
    }

    public void disableLightmap(double partialTicks) {
        GL13.glActiveTexture(GL13.GL_TEXTURE1);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
    }

    public void setRenderPass(double partialTicks) {
        disableLightmap(partialTicks);
    }

    /** Text drawn through the renderer is drawn with the client's font. */
    public int drawString(String text, int x, int y, int color) {
        return GameContext.getInstance().fontRenderer.drawString(text, x, y, color);
    }
}
