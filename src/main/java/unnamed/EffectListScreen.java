/*
 * Extends a container screen with a column of the player's active effects, drawn to the left of
 * the main panel. Layout moves the panel right and records that effects exist. Each widget pass
 * then draws one 140 by 32 slot per effect, with an optional icon, the translated name plus a
 * level suffix, and a grey second line from Material.getDescription.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public abstract class EffectListScreen extends ContainerGui
{
    private boolean hasEffects;
    private static final String emptyText;
    
    public EffectListScreen(final Container inventorySlots) {
        super(inventorySlots);
    }
    
    @Override
    public void onLayout() {
        super.onLayout();
        if (!this.mc.player.getActiveEffects().isEmpty()) {
            // Moves the panel right to leave room for the effect column. With width 400 and width3
            // 176, guiLeft becomes 160 + (400 - 176 - 200) / 2 = 172.
            this.guiLeft = 160 + (this.width - this.width3 - 200) / 2;
            this.hasEffects = true;
        }
    }
    
    @Override
    public void renderWidgets(final int mouseX, final int mouseY, final float partialTicks) {
        super.renderWidgets(mouseX, mouseY, partialTicks);
        // The flag is set only in onLayout, so effects gained after layout are drawn only once
        // layout runs again.
        if (this.hasEffects) {
            this.drawEffectSlots();
        }
    }
    
    private void drawEffectSlots() {
        // The column starts 124 pixels left of the panel. ySize is the v coordinate of the slot
        // artwork in the bound texture.
        int xPos = this.guiLeft - 124;
        int yPos = this.guiTop;
        final int xSize = 1;
        final int ySize = 166;
        final Collection potions;
        if (!(potions = this.mc.player.getActiveEffects()).isEmpty()) {
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            // 2896 is GL_LIGHTING.
            GL11.glDisable(2896);
            int i = 33;
            // Spacing is 33 pixels for up to five effects. Beyond that, 132 pixels are shared
            // between them, so seven effects get 132 / 6 = 22 each.
            if (potions.size() > 5) {
                i = 132 / (potions.size() - 1);
            }
            for (final Iterator iterator = this.mc.player.getActiveEffects().iterator(); iterator.hasNext(); ) {
                final Tile3 effectiveness = (Tile3)iterator.next();
                // getKind indexes Material.values directly, so it must lie inside that array.
                final Material material = Material.values[effectiveness.getKind()];
                GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                this.mc.getTextureManager().bindTexture(itemRenderer);
                this.drawTexturedRect(xPos, yPos, 0, ySize, 140, 32);
                if (material.hasIcon()) {
                    final int index = material.getLevel();
                    // Icons sit in an 8-wide grid of 18-pixel cells below the slot art. Index 10
                    // gives u = 36 and v = 166 + 32 + 18 = 216.
                    this.drawTexturedRect(xPos + 6, yPos + 7, 0 + index % 8 * 18, ySize + 32 + index / 8 * 18, 18, 18);
                }
                String description = I18n.translate(material.getName());
                TextureFontRenderer fontRenderer;
                // Levels 1 and 3 append Cell's string, level 2 appends StringTableD's, and any
                // other level appends nothing. Every branch keeps the same renderer.
                if (effectiveness.getLevel() == 1) {
                    description = description + Cell.decodeString("");
                    fontRenderer = this.fontRenderer;
                }
                else if (effectiveness.getLevel() == 2) {
                    description = description + StringTableD.decodeString("");
                    fontRenderer = this.fontRenderer;
                }
                else {
                    if (effectiveness.getLevel() == 3) {
                        description = description + Cell.decodeString("");
                    }
                    fontRenderer = this.fontRenderer;
                }
                // 16777215 is 0xFFFFFF, white. The description line uses 8355711, 0x7F7F7F, a mid
                // grey, ten pixels lower.
                fontRenderer.drawString(description, xPos + 10 + 18, yPos + 6, 16777215);
                description = Material.getDescription(effectiveness);
                this.fontRenderer.drawString(description, xPos + 10 + 18, yPos + 6 + 10, 8355711);
                yPos += i;
            }
        }
    }
    
    static {
        emptyText = "";
    }
}
