/*
 * Draws a brewing stand's container screen: the foreground puts the stand's name and a second
 * translated label on the panel, and the background draws the panel texture with two overlays
 * driven by the stand's brew time. Each overlay is cut from the texture beside the panel and sized
 * from the remaining time.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class FurnaceScreen extends ContainerGui
{
    private static final TextureHandle FURNACE_TEXTURE = new TextureHandle(FieldDumpBase.decodeString(""));
    private static final String EMPTY_TITLE = "";
    private BrewingStand brewingStand;

    public FurnaceScreen(Inventory playerInv, BrewingStand brewingStand)
    {
        super(new InventoryContainer5(playerInv, brewingStand));
        this.brewingStand = brewingStand;
    }

    public void onMouseHover(int mouseX, int mouseY)
    {
        // The raw name is used when isEmpty() is true; otherwise the name is passed through
        // I18n.translate.
        String s = this.brewingStand.isEmpty() ? this.brewingStand.getName() : I18n.translate(this.brewingStand.getName());
        // Centres the text horizontally in the panel: half the panel width minus half the string
        // width.
        this.fontRenderer.drawString(s, this.width3 / 2 - this.fontRenderer.getStringWidth(s) / 2, 6, 4210752);
        this.fontRenderer.drawString(I18n.translate(SeededRandom.decodeString("")), 8, this.height3 - 96 + 2, 4210752);
    }

    public void drawBackground(float partialTicks, int mouseX, int mouseY)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.this_.getTextureManager().bindTexture(FURNACE_TEXTURE);
        // Offsets that centre the width3 by height3 panel on the screen.
        int i = (this.width - this.width3) / 2;
        int j = (this.height - this.height3) / 2;
        this.drawTexturedRect(i, j, 0, 0, this.width3, this.height3);
        int k = this.brewingStand.getBrewTime();

        // No overlay is drawn unless time remains.
        if (k > 0)
        {
            // The bar grows as brew time counts down from 400: k=400 gives 0 pixels, k=200 gives
            // 14, and k=1 gives 27.
            int l = (int)(28.0F * (1.0F - (float)k / 400.0F));

            if (l > 0)
            {
                this.drawTexturedRect(i + 97, j + 16, 176, 0, 9, l);
            }

            // Picks one of seven frames, advancing every 2 units of brew time; for example, k=10
            // gives 5 % 7 = 5, so l becomes 6.
            int i1 = k / 2 % 7;

            switch (i1)
            {
                case 0:
                    l = 29;
                    break;
                case 1:
                    l = 24;
                    break;
                case 2:
                    l = 20;
                    break;
                case 3:
                    l = 16;
                    break;
                case 4:
                    l = 11;
                    break;
                case 5:
                    l = 6;
                    break;
                case 6:
                    l = 0;
            }

            // Frame 6 sets l to 0, so that frame draws nothing.
            if (l > 0)
            {
                // Bottom-aligned: both the screen y and the texture v start 29 - l into the
                // 29-pixel area, so the overlay grows upward.
                this.drawTexturedRect(i + 65, j + 14 + 29 - l, 185, 29 - l, 12, l);
            }
        }
    }
}
