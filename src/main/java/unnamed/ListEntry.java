/*
 * Draws one 32-pixel-tall row of a pack list screen and handles clicks on its icon to move the
 * entry. While hints are on or the row is hovered, the icon gets overlay buttons whose hover
 * regions in renderHud match the click regions in isVisible. Moves change the lists the owning
 * screen returns, and neighbour checks rely on those lists' order. Subclasses supply the title,
 * the description and the texture bound in prepareRender.
 */
package unnamed;

import java.util.List;

import org.lwjgl.opengl.GL11;

public abstract class ListEntry implements HudElement {
    private static final String EMPTY_STRING = "";
    public final PackListScreen screen;
    /**
     * Texture bound before the overlay buttons are drawn; the buttons are cut from a 256x256 sheet
     * in 32-pixel cells.
     */
    private static final ResourceLocation blankIcon = new ResourceLocation(WhiteListCache.unscramble(""));
    public final GameContext game;

    public abstract String getTitle();

    public abstract String getDescription();

    @Override
    public void tick(int slotIndex, int x, int y, int mouseEvent, int relativeX, int relativeY) {
    }

    public abstract void prepareRender();

    @Override
    public void renderHud(int slotIndex, int x, int y, int listWidth, int slotHeight, VertexBatch batch, int mouseX, int mouseY, boolean isHovering) {
        // Subclass hook, run before the icon is drawn, so the right icon texture is bound.
        this.prepareRender();
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GuiDraw.drawScaledTexture(x, y, 0.0f, 0.0f, 32, 32, 32.0f, 32.0f);
        // Overlay buttons appear only for entries that accept drops, and only while hints are
        // enabled or the row is hovered.
        if ((this.game.options.showHints || isHovering) && this.acceptsDrop()) {
            this.game.getTextureManager().bindTexture(blankIcon);
            GuiDraw.drawRect(x, y, x + 32, y + 32, -1601138544);
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            int relativeX = mouseX - x;
            int relativeY = mouseY - y;
            // The hovered variant of each button sits at v = 32, the idle one at v = 0; the u
            // column picks the button (0 add, 32 remove, 96 up, 64 down).
            if (this.isNotSelected()) {
                if (relativeX < 32) {
                    GuiDraw.drawScaledTexture(x, y, 0.0f, 32.0f, 32, 32, 256.0f, 256.0f);
                } else {
                    GuiDraw.drawScaledTexture(x, y, 0.0f, 0.0f, 32, 32, 256.0f, 256.0f);
                }
            } else {
                if (this.isInSecondList()) {
                    if (relativeX < 16) {
                        GuiDraw.drawScaledTexture(x, y, 32.0f, 32.0f, 32, 32, 256.0f, 256.0f);
                    } else {
                        GuiDraw.drawScaledTexture(x, y, 32.0f, 0.0f, 32, 32, 256.0f, 256.0f);
                    }
                }
                if (this.hasCompatiblePrevious()) {
                    // The upper-right quadrant (relativeX 17..31, relativeY < 16) highlights the
                    // move-up button; the lower-right quadrant highlights move-down.
                    if (relativeX < 32 && relativeX > 16 && relativeY < 16) {
                        GuiDraw.drawScaledTexture(x, y, 96.0f, 32.0f, 32, 32, 256.0f, 256.0f);
                    } else {
                        GuiDraw.drawScaledTexture(x, y, 96.0f, 0.0f, 32, 32, 256.0f, 256.0f);
                    }
                }
                if (this.hasCompatibleNext()) {
                    if (relativeX < 32 && relativeX > 16 && relativeY > 16) {
                        GuiDraw.drawScaledTexture(x, y, 64.0f, 32.0f, 32, 32, 256.0f, 256.0f);
                    } else {
                        GuiDraw.drawScaledTexture(x, y, 64.0f, 0.0f, 32, 32, 256.0f, 256.0f);
                    }
                }
            }
        }
        String title = this.getTitle();
        int textWidth = this.game.fontRenderer.getStringWidth(title);
        // Titles wider than 157 pixels are cut so that the cut text plus the appended suffix fits
        // in 157 pixels.
        if (textWidth > 157) {
            title = this.game.fontRenderer.trimStringToWidth(title, 157 - this.game.fontRenderer.getStringWidth(WhiteListCache.unscramble(""))) + ModeSlot.unscramble("");
        }
        this.game.fontRenderer.drawStringWithShadow(title, x + 32 + 2, y + 1, 16777215);
        List<String> lines = this.game.fontRenderer.wrapLines(this.getDescription(), 157);
        // At most two wrapped description lines are drawn, 10 pixels apart, starting 12 pixels
        // below the row top.
        for (int lineIndex = 0, renderCount = 0; renderCount < 2 && lineIndex < lines.size(); ++lineIndex, ++renderCount) {
            this.game.fontRenderer.drawStringWithShadow(lines.get(lineIndex), x + 32 + 2, y + 12 + 10 * renderCount, 8421504);
        }
    }

    public boolean acceptsDrop() {
        return true;
    }

    public boolean isInSecondList() {
        return this.screen.containsEntry(this);
    }

    public boolean isNotSelected() {
        return !this.screen.containsEntry(this);
    }

    public boolean hasCompatiblePrevious() {
        List<ListEntry> entryList = this.screen.getEntriesFor(this);
        int index = entryList.indexOf(this);
        return index > 0 && entryList.get(index - 1).acceptsDrop();
    }

    /**
     * False when the entry is absent (index -1) or last; for a list of 3, index 2 fails because 2
     * < 2 does not hold.
     */
    public boolean hasCompatibleNext() {
        List<ListEntry> entryList = this.screen.getEntriesFor(this);
        int index = entryList.indexOf(this);
        return index >= 0 && index < entryList.size() - 1 && entryList.get(index + 1).acceptsDrop();
    }

    public ListEntry(PackListScreen screen) {
        this.screen = screen;
        this.game = GameContext.getInstance();
    }

    // A click on the icon area moves the entry between the lists or within its own list
    @Override
    public boolean isVisible(int slotIndex, int x, int y, int mouseEvent, int relativeX, int relativeY) {
        // Only clicks with relativeX up to 32 count; returning false leaves the click for other
        // handling.
        if (!this.acceptsDrop() || relativeX > 32) {
            return false;
        }
        // An entry the screen does not contain is moved to the front of getEntries().
        if (this.isNotSelected()) {
            this.screen.getEntriesFor(this).remove(this);
            this.screen.getEntries().add(0, this);
            return true;
        }
        if (relativeX < 16 && this.isInSecondList()) {
            this.screen.getEntriesFor(this).remove(this);
            this.screen.getVisibleEntries().add(0, this);
            return true;
        }
        // Moving up: after removal, inserting at index - 1 puts the entry before its former
        // neighbour; at index 2 it lands at 1.
        if (relativeX > 16 && relativeY < 16 && this.hasCompatiblePrevious()) {
            List<ListEntry> list = this.screen.getEntriesFor(this);
            int index = list.indexOf(this);
            list.remove(this);
            list.add(index - 1, this);
            return true;
        }
        if (relativeX > 16 && relativeY > 16 && this.hasCompatibleNext()) {
            List<ListEntry> list = this.screen.getEntriesFor(this);
            int index = list.indexOf(this);
            list.remove(this);
            // Moving down: in [A, B, C] with B at 1, removal gives [A, C] and inserting at 2 gives
            // [A, C, B]. A click exactly on x = 16 or y = 16 matches neither quadrant.
            list.add(index + 1, this);
            return true;
        }
        return false;
    }
}
