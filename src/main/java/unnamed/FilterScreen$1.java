/*
 * A scrolling list for FilterScreen that shows the filter model's lines in reverse order, so the
 * top row is the model's last line. Each row draws an item slot with its icon, the item's
 * localized name and a translated count label. It reads the model through FilterScreen.getFilter
 * each time, so rows follow deletions at once. A click stores the row in selectedIndex and calls
 * the screen's updateButtons, which is how the delete button tracks the selection.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class FilterScreen$1 extends ScrollableList2
{
    public final FilterScreen filterScreen;
    private static final String __OBFID = "";
    public int selectedIndex;
    
    public FilterScreen$1(final FilterScreen screen) {
        super(screen.owner, screen.width, screen.height, 43, screen.height - 60, 24);
        this.filterScreen = screen;
        // -1 means no row is selected; FilterScreen.hasSelection treats any index below zero as
        // empty.
        this.selectedIndex = -1;
    }
    
    @Override
    public boolean isSelected(final int index) {
        if (index == this.selectedIndex) {
            return true;
        }
        return false;
    }
    
    @Override
    public int getScrollAreaHeight() {
        // Derived from the width, not the height: a 320-wide screen gives 250.
        return this.width - 70;
    }
    
    @Override
    public int getSlotCount() {
        // One row per model line, so the count drops as soon as the screen removes a line.
        return FilterScreen.getFilter(this.filterScreen).getLines().size();
    }
    
    @Override
    public void drawBackground() {
    }
    
    /**
     * Draws an 18x18 quad from the bound texture at pixel (u, v), going bottom-left, bottom-right,
     * top-right, top-left; the 0.0078125 (1/128) scale turns pixels into texture coordinates, so u
     * from 0 to 18 spans 0 to 0.140625.
     */
    private void drawSlotTexture(final int x, final int y, final int u, final int v) {
        // Resets the colour to opaque white so an earlier colour does not tint the texture.
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.filterScreen.owner.getTextureManager().bindTexture(GuiDraw.ALT_STYLE);
        final float uScale = 0.0078125f;
        final float vScale = 0.0078125f;
        final int slotWidth = 18;
        final int slotHeight = 18;
        final VertexBatch batch = VertexBatch.shared;
        batch.beginQuads();
        batch.setOffsets(x + 0, y + slotHeight, this.filterScreen.zLevel, (u + 0) * uScale, (v + slotHeight) * vScale);
        batch.setOffsets(x + slotWidth, y + slotHeight, this.filterScreen.zLevel, (u + slotWidth) * uScale, (v + slotHeight) * vScale);
        batch.setOffsets(x + slotWidth, y + 0, this.filterScreen.zLevel, (u + slotWidth) * uScale, (v + 0) * vScale);
        batch.setOffsets(x + 0, y + 0, this.filterScreen.zLevel, (u + 0) * uScale, (v + 0) * vScale);
        batch.flush();
    }
    
    private void drawSlotTextureAt(final int x, final int y) {
        this.drawSlotTexture(x, y, 0, 0);
    }
    
    private void drawItem(final int x, final int y, final ItemStack2 stack) {
        // The slot background sits one pixel in from the row corner and the item two pixels in,
        // inside the slot.
        this.drawSlotTextureAt(x + 1, y + 1);
        GL11.glEnable(32826);
        // A null stack (an air line) leaves the slot empty; lighting is set up and torn down only
        // around an actual item render.
        if (stack != null) {
            Lighting.renderSetup();
            FilterScreen.getSharedBuffer().renderItem(this.filterScreen.fontRenderer, this.filterScreen.owner.getTextureManager(), stack, x + 2, y + 2);
            Lighting.disableLighting();
        }
        GL11.glDisable(32826);
    }
    
    @Override
    public void drawSlot(final int slotIndex, final int x, final int y, final int slotHeight, final VertexBatch tessellator, final int mouseX, final int mouseY) {
        // entries are listed from the last line to the first
        final ItemStack line = (ItemStack) FilterScreen.getFilter(this.filterScreen).getLines().get(FilterScreen.getFilter(this.filterScreen).getLines().size() - slotIndex - 1);
        final ItemStack current = line;
        final Item item = Item.getItemFromBlock(line.getItem());
        // Air lines give no stack; other lines become a one-item stack that carries the line's
        // bonus value.
        final ItemStack2 stack = (line.getItem() == Block.AIR) ? null : new ItemStack2(item, 1, current.getBonus());
        final String name = (stack != null && item != null) ? item.getLocalizedName(stack) : Gradient.decodeString("");
        this.drawItem(x, y, stack);
        // The name starts 23 pixels in, past the 18-pixel slot plus a 5-pixel gap.
        this.filterScreen.fontRenderer.drawString(name, x + 18 + 5, y + 3, 16777215);
        String countText;
        // Row 0 (the model's last line) and the middle rows share one decoder; only the bottom
        // row, which shows the model's first line, uses the other.
        if (slotIndex == 0) {
            countText = I18n.translate(FormatKeyDecoder.decodeString(""), current.getCount());
        }
        else if (slotIndex == FilterScreen.getFilter(this.filterScreen).getLines().size() - 1) {
            countText = I18n.translate(Gradient.decodeString(""), current.getCount());
        }
        else {
            countText = I18n.translate(FormatKeyDecoder.decodeString(""), current.getCount());
        }
        // Right-aligned to end at x + 215, the same edge as the screen's info header; a 40-pixel
        // label starts at x + 175.
        this.filterScreen.fontRenderer.drawString(countText, x + 2 + 213 - this.filterScreen.fontRenderer.getStringWidth(countText), y + 3, 16777215);
    }
    
    @Override
    public void elementClicked(final int index, final boolean doubleClick, final int mouseX, final int mouseY) {
        // The double-click flag is ignored; any click just selects the row and refreshes the
        // buttons.
        this.selectedIndex = index;
        this.filterScreen.updateButtons();
    }
}
