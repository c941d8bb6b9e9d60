/*
 * Draws the inventory screen of a Wolf entity next to the player's inventory. The container is
 * built from both inventories and the entity. renderWidgets records the latest mouse position.
 * renderBackground draws the panel, then chest and armor slot art only when the entity reports
 * those features, then the entity model turned toward the recorded mouse.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class BrewingStandGui extends ContainerGui {
    private Inventory playerInventory;
    /**
     * Set by renderWidgets and read by renderBackground to aim the model.
     */
    private float lastMouseY;
    private Wolf stand;
    private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation(GuiStrings.unscramble(""));
    private static final String EMPTY = "";
    private float lastMouseX;
    private BlockAccess standInventory;

    @Override
    public void onMouseHover(int mouseX, int mouseY) {
        // A custom name is shown as it is, and a default name is passed through I18n first.
        this.fontRenderer.drawString(this.standInventory.hasCustomName() ? this.standInventory.getName() : I18n.translate(this.standInventory.getName()), 8, 6, 4210752);
        // Places the player inventory title 94 pixels above the bottom of the panel.
        this.fontRenderer.drawString(this.playerInventory.hasCustomName() ? this.playerInventory.getName() : I18n.translate(this.playerInventory.getName()), 8, this.height3 - 96 + 2, 4210752);
    }

    @Override
    public void renderBackground(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.owner.getTextureManager().bindTexture(BACKGROUND_TEXTURE);
        // Centres the panel; with a screen 400 wide and a panel 176 wide, x = 112.
        int x = (this.width - this.width3) / 2;
        int y = (this.height - this.height3) / 2;
        this.drawTexturedRect(x, y, 0, 0, this.width3, this.height3);
        if (this.stand.isChested()) {
            // The 90x54 chest slot grid is taken from the texture just below the main panel image.
            this.drawTexturedRect(x + 79, y + 17, 0, this.height3, 90, 54);
        }
        if (this.stand.canWearArmor()) {
            // The 18x18 armor slot art sits 54 pixels lower in the texture, below the chest grid
            // art.
            this.drawTexturedRect(x + 7, y + 35, 0, this.height3 + 54, 18, 18);
        }
        // The look offsets are measured from a point near the model to the last mouse position; a
        // mouse at x+51 gives a horizontal offset of 0.
        PlayerPanel.drawPlayer(x + 51, y + 60, 17, (float)(x + 51) - this.lastMouseX, (float)(y + 25) - this.lastMouseY, this.stand);
    }

    @Override
    public void renderWidgets(int mouseX, int mouseY, float f) {
        // Stored before the super call, so the next background draw uses the current mouse
        // position.
        this.lastMouseX = mouseX;
        this.lastMouseY = mouseY;
        super.renderWidgets(mouseX, mouseY, f);
    }

    public BrewingStandGui(Inventory inventory, BlockAccess inventory2, Wolf entityLiving) {
        super(new EntityInventoryContainer(inventory, inventory2, entityLiving));
        this.playerInventory = inventory;
        this.standInventory = inventory2;
        this.stand = entityLiving;
        this.hovered = false;
    }
}
