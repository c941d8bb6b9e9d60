/*
 * Shows a scrollable list with one row, 14 pixels tall, for each module in ModuleRegistry, and
 * tracks which row is selected. Entries are read from the registry on every call, so the list
 * follows changes to the registry. The selected module can be read back together with its key
 * name.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public final class KeyBindButton extends ScrollableList2 {
    private ConfirmScreen2 keyBinding;
    private int selectedIndex;

    @Override
    public void setKeyCode(int index, boolean doubleClick, int mouseX, int mouseY) {
        this.selectedIndex = index;
    }

    @Override
    public int getContentHeight() {
        return this.getEntryCount() * 14;
    }

    public String getKeyName() {
        // The selected module's key code is turned into an upper-case name through LWJGL Keyboard.
        // Any exception falls back to a decoded string, including one from a stale selectedIndex
        // after the registry shrinks.
        try {
            return Keyboard.getKeyName(this.getSelectedEntry().getKeyCode()).toUpperCase();
        } catch (Exception e) {
            return GlStateHelper.xorString("");
        }
    }

    @Override
    public void onSelect() {
        this.keyBinding.drawDefaultBackground();
    }

    @Override
    public boolean matchesKeyCode(int index) {
        if(this.selectedIndex == index) {
            return true;
        } else {
            return false;
        }
    }

    public KeyBindButton(ConfirmScreen2 screen) {
        // The list spans the screen's width, starting 32 pixels from the top and ending 59 above
        // the bottom, with 14-pixel rows to match getContentHeight.
        super(GameContext.getInstance(), screen.width, screen.height, 32, screen.height - 59, 14);
        this.keyBinding = screen;
        this.selectedIndex = 0;
    }

    @Override
    public void drawEntry(int index, int x, int y, int height, VertexBatch batch, int mouseX, int mouseY) {
        // The index is passed straight to the registry list, so rows and modules stay in the same
        // order.
        ToggleModule module = (ToggleModule)ModuleRegistry.getInstance().getModules().get(index);
        this.keyBinding.drawString(GameContext.getInstance().font, module.getName(), x + 1, y + 1, 16777215);
    }

    public ToggleModule getSelectedEntry() {
        return (ToggleModule)ModuleRegistry.getInstance().getModules().get(this.selectedIndex);
    }

    @Override
    public int getEntryCount() {
        return ModuleRegistry.getInstance().getModules().size();
    }

    public ToggleModule getKeyBinding() {
        return this.getSelectedEntry();
    }
}
