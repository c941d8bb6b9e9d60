/*
 * Crafting screen over a CraftingContainer: drawScreen paints the background texture centred in
 * the window, and onMouseHover draws two translated labels on top.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class InventoryScreen extends ContainerGui
{
    private static final TextureHandle BACKGROUND_TEXTURE;
    private static final String EMPTY;
    
    @Override
    public void onMouseHover(final int x, final int y) {
        this.fontRenderer.drawString(I18n.translate(StringDecoderA.decodeString("")), 28, 6, 4210752);
        // The second label sits 94 pixels above the panel's bottom edge, because 96 is subtracted
        // from the panel height and 2 is added back.
        this.fontRenderer.drawString(I18n.translate(FrameBuffer.unscramble("")), 8, this.height3 - 96 + 2, 4210752);
    }
    
    public InventoryScreen(final Inventory inventory, final World2 world, final int width1, final int height1, final int side) {
        super(new CraftingContainer(inventory, world, width1, height1, side));
    }
    
    @Override
    public void drawScreen(final float dt, final int mx, final int my) {
        // Resetting the colour to opaque white keeps an earlier tint from shading the background.
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.owner.getTextureManager().bindTexture(InventoryScreen.BACKGROUND_TEXTURE);
        // For example, a window width of 320 and a panel width of 176 give x = 72.
        this.drawTexturedRect((this.width - this.width3) / 2, (this.height - this.height3) / 2, 0, 0, this.width3, this.height3);
    }
    
    static {
        BACKGROUND_TEXTURE = new TextureHandle(StringDecoderA.decodeString(""));
        EMPTY = "";
    }
}
