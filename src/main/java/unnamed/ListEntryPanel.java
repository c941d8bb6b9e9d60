/*
 * Shows a list of entries as non-scrolling slots of a slot screen, under a centered header whose
 * text each subclass supplies through text().
 */
package unnamed;

import java.util.List;

public abstract class ListEntryPanel extends AbstractSlotScreen
{
    public final GameContext game;
    public final List items2;
    
    private static final String emptyText2 = "";
    
    @Override
    public ListEntry getSlotAt(final int index) {
        return (ListEntry)this.items().get(index);
    }
    
    @Override
    public int getSlotCount() {
        return this.items().size();
    }
    
    public abstract String text();
    
    /**
     * getSlotAt and getSlotCount both read through this method, so overriding it swaps the list
     * for both.
     */
    public List items() {
        return this.items2;
    }
    
    @Override
    public void drawHeader(final int x, final int y, final VertexBatch vertexBatch) {
        final String string = ColorCodes.prefix + "" + ColorCodes.suffix + this.text();
        // Centers by half the width minus half the string width, e.g. x 0, width 320 and a
        // 100-wide string start at 110; y is capped at top + 3.
        this.game.font.drawString(string, x + this.width / 2 - this.game.font.getStringWidth(string) / 2, Math.min(this.top + 3, y), 16777215);
    }
    
    @Override
    public int getSlotWidth() {
        return this.width;
    }
    
    @Override
    public int getScrollAreaHeight() {
        return this.right - 6;
    }
    
    public ListEntryPanel(final GameContext game, final int width, final int height, final List items2) {
        super(game, width, height, 32, height - 55 + 4, 36);
        this.game = game;
        this.items2 = items2;
        this.scrollable = false;
        // The header height is 1.5 font heights truncated, e.g. a font height of 9 gives 13.
        this.setHasHeader(true, (int)(game.font.fontHeight * 1.5f));
    }
}
