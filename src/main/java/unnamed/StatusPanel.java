/*
 * Draws a container screen for a player inventory and a TileEntityFurnace state. renderBackground
 * paints the panel texture plus two indicators scaled from that state. renderForeground writes the
 * state's name and an inventory label.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class StatusPanel extends ContainerGui {
    private static final String EMPTY_STRING2 = "";
    private static final TextureHandle TEXTURE;
    private TileEntityFurnace connectState;

    public StatusPanel(final Inventory playerInventory, final TileEntityFurnace connectState) {
        super(new ContainerInventory(playerInventory, connectState));
        this.connectState = connectState;
    }

    @Override
    public void renderBackground(final float arg0, final int arg1, final int arg2) {
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.owner.getTextureManager().bindTexture(StatusPanel.TEXTURE);
        // The panel is centred: with a width of 400 and a width3 of 176, i is (400 - 176) / 2 =
        // 112.
        final int i = (this.width - this.width3) / 2;
        final int j  = (this.height - this.height3) / 2;
        this.drawTexturedRect(i, j, 0, 0, this.width3, this.height3);
        if (this.connectState.isBurning()) {
            // The gauge grows upward from a fixed bottom edge. For k = 5, it is drawn at y j + 36
            // + 12 - 5 = j + 43, starting from texture row 7, with a height of 7.
            final int k = this.connectState.getBurnTimeRemainingScaled(12);
            this.drawTexturedRect(i + 56, j + 36 + 12 - k, 176, 12 - k, 14, k + 2);
        }
        final int k = this.connectState.getCookProgressScaled(24);
        // The bar grows rightward and is drawn at width k + 1 even when k is 0, so one column is
        // always shown.
        this.drawTexturedRect(i + 79, j + 34, 176, 14, k + 1, 16);
    }

    @Override
    public void renderForeground(final int arg0, final int arg1) {
        // A custom name is drawn as is, while a default name is treated as a translation key.
        final String s = this.connectState.hasCustomName() ? this.connectState.getName() : I18n.translate(this.connectState.getName());
        this.fontRenderer.drawString(s, this.width3 / 2 - this.fontRenderer.getStringWidth(s) / 2, 6, 4210752);
        this.fontRenderer.drawString(I18n.translate(ContainerText.decodeString("")), 8, this.height3 - 96 + 2, 4210752);
    }

    static {
        TEXTURE = new TextureHandle(Point3D.decodeString(""));
    }
}
