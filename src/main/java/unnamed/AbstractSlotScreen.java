/*
 * Routes clicks, drags, releases and drawing in a scrolling list to the per-row HudElement that
 * getSlotAt returns, giving each element mouse coordinates relative to its own row.
 */
package unnamed;

/**
 * A scrollable list that hands drawing and input of each row to a per-slot element.
 */
public abstract class AbstractSlotScreen extends ScrollableList2
{
    private static final String EMPTY_STRING = "";

    @Override
    public void onInit()
    {
    }

    /**
     * Handles a click at the given position
     */
    public boolean handleClick(int x, int y, int button)
    {
        if (!isYInside(y)) return false;

        int slotIndex = findSlotIndex(x, y);

        if (slotIndex >= 0)
        {
            // Row origin: across, centred by slot width plus 2; down, top + 4 minus scroll plus
            // index times rowHeight plus rowOffset. Subtracting it from the mouse position gives
            // row-local coordinates.
            int slotPositionX = left + width / 2 - getSlotWidth() / 2 + 2;
            int slotPositionY = top + 4 - getScrollAmountInt() + slotIndex * rowHeight + rowOffset;

            HudElement slot = getSlotAt(slotIndex);

            // An element that accepts the click stops list dragging and consumes the event.
            if (slot.isVisible(slotIndex, x, y, button, x - slotPositionX, y - slotPositionY))
            {
                setDraggable(false);
                return true;
            }
        }

        return false;
    }

    public boolean mouseClicked(int x, int y, int button)
    {
        return handleClick(x, y, button);
    }

    public abstract HudElement getSlotAt(int index);

    @Override
    public boolean isSelected(int index)
    {
        return false;
    }

    @Override
    public void drawSlot(int index, int x, int y, int slotHeight, VertexBatch buffer, int mx, int my)
    {
        HudElement slot = getSlotAt(index);
        // The row is drawn as active only when the pointer is over it.
        boolean active = findSlotIndex(mx, my) == index;
        slot.renderHud(index, x, y, getSlotWidth(), slotHeight, buffer, mx, my, active);
    }

    public boolean handleDrag(int x, int y, int button)
    {
        // Every row, not just the one under the pointer, receives the event through tick, and
        // dragging is then turned back on. Returning false leaves the event unconsumed.
        for (int i = 0; i < getSlotCount(); i++)
        {
            int slotPositionX = left + width / 2 - getSlotWidth() / 2 + 2;
            int slotPositionY = top + 4 - getScrollAmountInt() + i * rowHeight + rowOffset;
            getSlotAt(i).tick(i, x, y, button, x - slotPositionX, y - slotPositionY);
        }

        setDraggable(true);

        return false;
    }

    public boolean handleRelease(int x, int y, int button)
    {
        return handleDrag(x, y, button);
    }

    @Override
    public void onSlotRelease(int index, boolean allow, int mouseCode, int button)
    {
    }

    public AbstractSlotScreen(GameContext client, int width, int height, int top, int bottom, int slotHeight)
    {
        super(client, width, height, top, bottom, slotHeight);
    }

}
