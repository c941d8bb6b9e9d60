/*
 * Draws 2D screen primitives by feeding one four-vertex quad at a time into the shared VertexBatch
 * and flushing it at once; colours are packed ARGB ints. The fill methods change GL state around
 * their quad and always finish with texturing on and blending off (and alpha test on after a
 * gradient), whatever the caller had. The textured methods bind nothing and sample the texture
 * already bound.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class GuiDraw {

    public static final ResourceLocation DEFAULT_STYLE = new ResourceLocation("default_style");
    public static final ResourceLocation ALT_STYLE = new ResourceLocation("alt_style");
    public static final ResourceLocation HEADER_STYLE = new ResourceLocation("header_style");

    /**
     * Depth of the instance methods' quads; the static drawRect and drawScaledTexture always use
     * 0.
     */
    public float zLevel;

    public static void drawRect(int left, int top, int right, int bottom, int color) {
        // Orders the corners so left and top hold the larger values: (10, 5, 2, 8) becomes left
        // 10, right 2, top 8, bottom 5, so the vertex winding ignores argument order.
        if (left < right) {
            int swap = left;
            left = right;
            right = swap;
        }
        if (top < bottom) {
            int swap = top;
            top = bottom;
            bottom = swap;
        }
        VertexBatch batch = VertexBatch.shared;
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // 0x80FF0000 gives red 1, green 0, blue 0 and alpha 128/255, about 0.5; with no alpha
        // byte, as in 0xFF0000, the fill is fully transparent.
        GL11.glColor4f((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, (color >>> 24) / 255.0F);
        batch.beginQuads();
        batch.addVertex(left, bottom, 0.0D);
        batch.addVertex(right, bottom, 0.0D);
        batch.addVertex(right, top, 0.0D);
        batch.addVertex(left, top, 0.0D);
        batch.flush();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }

    public void drawHorizontalLine(int startX, int endX, int y, int color) {
        // Both ends are included: from 5 to 2 at y 7 fills x 2 through 5 on row 7.
        drawRect(Math.min(startX, endX), y, Math.max(startX, endX) + 1, y + 1, color);
    }

    public void drawVerticalLine(int x, int startY, int endY, int color) {
        // Both end rows are left out: from 2 to 6 fills rows 3 through 5, and ends one apart draw
        // nothing.
        drawRect(x, Math.min(startY, endY) + 1, x + 1, Math.max(startY, endY), color);
    }

    public void drawGradientRect(int left, int top, int right, int bottom, int topColor, int bottomColor) {
        VertexBatch batch = VertexBatch.shared;
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        // Alpha test is off so faint corners are kept rather than discarded, and smooth shading
        // blends the top colour into the bottom one.
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        batch.beginQuads();
        batch.setColor(topColor & 0xFFFFFF, topColor >>> 24);
        batch.addVertex(right, top, zLevel);
        batch.addVertex(left, top, zLevel);
        batch.setColor(bottomColor & 0xFFFFFF, bottomColor >>> 24);
        batch.addVertex(left, bottom, zLevel);
        batch.addVertex(right, bottom, zLevel);
        batch.flush();
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    public void drawCenteredString(TextureFontRenderer font, String text, int x, int y, int color) {
        // Integer halving: text 41 wide centred on 100 starts at 80.
        font.drawStringWithShadow(text, x - font.getStringWidth(text) / 2, y, color);
    }

    public void drawString(TextureFontRenderer font, String text, int x, int y, int color) {
        font.drawStringWithShadow(text, x, y, color);
    }

    public void drawText(TextureFontRenderer font, String text, int x, int y, int color) {
        drawString(font, text, x, y, color);
    }

    public void drawTexturedRect(int x, int y, int u, int v, int width, int height) {
        // Texel units on a 256 by 256 texture: u 16 with width 16 maps to 0.0625 through 0.125.
        float scale = 1.0F / 256.0F;
        VertexBatch batch = VertexBatch.shared;
        batch.beginQuads();
        batch.addVertexWithUV(x, y + height, zLevel, u * scale, (v + height) * scale);
        batch.addVertexWithUV(x + width, y + height, zLevel, (u + width) * scale, (v + height) * scale);
        batch.addVertexWithUV(x + width, y, zLevel, (u + width) * scale, v * scale);
        batch.addVertexWithUV(x, y, zLevel, u * scale, v * scale);
        batch.flush();
    }

    public void drawSprite(int x, int y, IIcon icon, int width, int height) {
        VertexBatch batch = VertexBatch.shared;
        batch.beginQuads();
        // The icon's whole region stretches over width by height.
        batch.addVertexWithUV(x, y + height, zLevel, icon.getMinFirst(), icon.getMaxSecond());
        batch.addVertexWithUV(x + width, y + height, zLevel, icon.getMaxFirst(), icon.getMaxSecond());
        batch.addVertexWithUV(x + width, y, zLevel, icon.getMaxFirst(), icon.getMinSecond());
        batch.addVertexWithUV(x, y, zLevel, icon.getMinFirst(), icon.getMinSecond());
        batch.flush();
    }

    public static void drawScaledTexture(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
        // Works for any texture size: u 32 with width 16 on a 64-wide texture spans 0.5 to 0.75.
        float scaleU = 1.0F / textureWidth;
        float scaleV = 1.0F / textureHeight;
        VertexBatch batch = VertexBatch.shared;
        batch.beginQuads();
        batch.addVertexWithUV(x, y + height, 0.0D, u * scaleU, (v + height) * scaleV);
        batch.addVertexWithUV(x + width, y + height, 0.0D, (u + width) * scaleU, (v + height) * scaleV);
        batch.addVertexWithUV(x + width, y, 0.0D, (u + width) * scaleU, v * scaleV);
        batch.addVertexWithUV(x, y, 0.0D, u * scaleU, v * scaleV);
        batch.flush();
    }

    public void drawCenteredText(TextureFontRenderer font, String text, int x, int y, int color) {
        drawCenteredString(font, text, x, y, color);
    }
}
