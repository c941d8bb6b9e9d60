/*
 * Draws a 12x19 arrow button from BookPageScreen's texture, taking its column from the hidden,
 * hovered or normal state and its row from the direction. Nothing is drawn unless hoverable is
 * set.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class PageTurnButton extends MenuButton {
    private final boolean forward;
    private static final String EMPTY = "";
    
    public PageTurnButton(final int id, final int x, final int y, final boolean forward) {
        super(id, x, y, 12, 19, "");
        this.forward = forward;
    }
    
    @Override
    public void drawButton(final GameContext context, final int mouseX, final int mouseY) {
        if (hoverable) {
            context.getTextureManager().bindTexture(BookPageScreen.getIcon());
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            // The bounds are half-open: the pixel at x + width or y + height counts as outside.
            final boolean hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + width && mouseY < this.y + height;
            int textureV = 0;
            int textureU = 176;
            // Texture column: normal, hovered or disabled
            if (!visible) {
                // A hidden button gives U = 176 + 24 = 200, a hovered one 188, otherwise 176;
                // backward arrows use V = 19 and forward arrows V = 0.
                textureU += width * 2;
            }
            else if (hovered) {
                textureU += width;
            }
            // Texture row: forward or backward arrow
            if (!forward) {
                textureV += height;
            }
            this.drawTexturedRect(this.x, this.y, textureU, textureV, width, height);
        }
    }
}
