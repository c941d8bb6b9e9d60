/*
 * Draws a chest-style container screen whose height follows the chest's capacity, with its title
 * and the player inventory title.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ChestGui extends ContainerGui {
    private static final String EMPTY = "";
    private BlockAccess chest;
    private static final ResourceLocation CHEST_TEXTURE = new ResourceLocation(ButtonPanel.unscramble(EMPTY));
    private int rows;
    private Inventory playerInventory;

    @Override
    public void onMouseHover(int mouseX, int mouseY) {
        this.fontRenderer.drawString(this.chest.hasCustomName() ? this.chest.getName() : I18n.translate(this.chest.getName()), 8, 6, 4210752);
        this.fontRenderer.drawString(this.playerInventory.hasCustomName() ? this.playerInventory.getName() : I18n.translate(this.playerInventory.getName()), 8, this.height3 - 96 + 2, 4210752);
    }

    @Override
    public void renderBackground(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.owner.getTextureManager().bindTexture(CHEST_TEXTURE);
        int x = (this.width - this.width3) / 2;
        int y = (this.height - this.height3) / 2;
        // The top section is rows*18+17 pixels tall; with 3 rows that is 71.
        this.drawTexturedRect(x, y, 0, 0, this.width3, this.rows * 18 + 17);
        // The bottom 96-pixel part is always taken from texture row 126 and drawn right under the
        // rows actually used.
        this.drawTexturedRect(x, y + this.rows * 18 + 17, 0, 126, this.width3, 96);
    }

    public ChestGui(Inventory playerInventory, BlockAccess chest) {
        super(new ChestContainer(playerInventory, chest));
        this.playerInventory = playerInventory;
        this.chest = chest;
        this.hovered = false;
        // 114 is the panel height with no chest rows.
        int n = 222 - 108;
        // Assumes rows of 9 slots; a capacity of 27 gives 3 rows and a panel height of 114 + 54 =
        // 168.
        this.rows = chest.getCapacity() / 9;
        this.height3 = n + this.rows * 18;
    }
}
