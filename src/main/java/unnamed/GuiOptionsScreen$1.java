/*
 * Scrolling list for GuiOptionsScreen that shows every entry of the screen's EntryRegistry by name
 * and makes a clicked entry the registry's selection. Rows are kept as a name list plus a
 * name-to-entry map, both filled once in the constructor, so entries added later do not appear. A
 * click pushes the choice into GameSettings, refreshes the two buttons on the owning screen and
 * saves the options.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public final class GuiOptionsScreen$1 extends ScrollableList2
{
    private final Map entriesByName;
    private final List names;
    public final GuiOptionsScreen screen;
    private static final String EMPTY_STRING = "";
    
    public GuiOptionsScreen$1(final GuiOptionsScreen screen) {
        // Rows run from y=32 down to 61 pixels above the bottom edge, at 18 pixels each;
        // getContentHeight uses the same 18.
        super(screen.owner, screen.width, screen.height, 32, screen.height - 65 + 4, 18);
        this.names = Lists.newArrayList();
        this.screen = screen;
        this.entriesByName = Maps.newHashMap();
        for (final Object object : GuiOptionsScreen.getParentScreen(screen).getAllEntries()) {
            final VersionEntry entry = (VersionEntry) object;
            // A duplicate name keeps one map entry (the last one) but adds two list rows, so both
            // rows draw and select that last entry.
            this.entriesByName.put(entry.getName(), entry);
            this.names.add(entry.getName());
        }
    }
    
    @Override
    public int getSize() {
        return this.names.size();
    }
    
    @Override
    public void elementClicked(final int index, final boolean doubleClick, final int mouseX, final int mouseY) {
        final VersionEntry entry = (VersionEntry) this.entriesByName.get(this.names.get(index));
        GuiOptionsScreen.getParentScreen(this.screen).setSelected(entry);
        GuiOptionsScreen.getOptionsHost(this.screen).selectedVersion = entry.getName();
        this.screen.owner.refreshDisplay();
        this.screen.fontRenderer.setEnabled(GuiOptionsScreen.getParentScreen(this.screen).isLoaded() || GuiOptionsScreen.getOptionsHost(this.screen).forceEnabled);
        this.screen.fontRenderer.setHighlighted(GuiOptionsScreen.getParentScreen(this.screen).hasSelected());
        GuiOptionsScreen.getSecondButton(this.screen).displayText = I18n.translate(Messages.decodeString(""));
        GuiOptionsScreen.getFirstButton(this.screen).displayText = GuiOptionsScreen.getOptionsHost(this.screen).getOptionText(ButtonLabels$1.label);
        GuiOptionsScreen.getOptionsHost(this.screen).saveOptions();
    }
    
    @Override
    public boolean isSelected(final int index) {
        return this.names.get(index).equals(GuiOptionsScreen.getParentScreen(this.screen).getSelected().getName());
    }
    
    @Override
    public void onRefresh() {
        this.screen.refreshScreen();
    }
    
    @Override
    public int getContentHeight() {
        // Five rows give a content height of 90.
        return this.getSize() * 18;
    }
    
    @Override
    public void drawSlot(final int index, final int x, final int y, final int contentY, final VertexBatch tessellator, final int mouseX, final int mouseY) {
        // Highlighting is forced on for the row text (white, 0xFFFFFF) and then reset from whether
        // the current selection is optional, so every row leaves the renderer in the same state.
        this.screen.fontRenderer.setHighlighted(true);
        this.screen.drawCenteredString(this.screen.fontRenderer, this.entriesByName.get(this.names.get(index)).toString(), this.width / 2, y + 1, 16777215);
        this.screen.fontRenderer.setHighlighted(GuiOptionsScreen.getParentScreen(this.screen).getSelected().isOptional());
    }
}
