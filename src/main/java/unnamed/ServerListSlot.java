/*
 * Scrollable list that draws and selects entries from the owning ServerSelectionGui's server list.
 * It reads that list and the selected index through the screen's static accessors on every call,
 * so it always reflects whichever list the screen holds at that moment.
 */
package unnamed;

public final class ServerListSlot
        extends ScrollableList {
    public final ServerSelectionGui gui;
    private static final String EMPTY = "";

    public ServerListSlot(ServerSelectionGui owner) {
        // Rows are 36 pixels high, laid out between a top of 32 and a bottom of height − 64.
        super(ServerSelectionGui.getClient2(owner), owner.width, owner.height, 32, owner.height - 64, 36);
        gui = owner;
    }

    @Override
    public void refreshContents() {
        gui.refreshScreen();
    }

    @Override
    public int getContentHeight() {
        return getItemCount() * 36;
    }

    @Override
    public boolean isSelected(int index) {
        if (index == ServerSelectionGui.getSelectedIndex(gui)) return true;
        return false;
    }

    @Override
    public boolean isFocused(int index) {
        return false;
    }

    @Override
    public void onItemClick(int index, boolean doubleClick) {
        if (index < ServerSelectionGui.getServerListCache(gui).size()) ServerSelectionGui.setSelectedIndex(gui, index);
    }

    private void drawEntry(int index, int x, int y, int height, VertexBatch tessellator) {
        ServerInfo info = (ServerInfo) ServerSelectionGui.getServerListCache(gui).get(index);
        gui.drawString(ServerSelectionGui.getClient4(gui), info.name, x + 2, y + 1, 16777215);
        gui.drawString(ServerSelectionGui.getLogger2(gui), info.motd, x + 2, y + 12, 7105644);
    }

    @Override
    public void drawItem(int index, int x, int y, int height, VertexBatch tessellator) {
        if (index < ServerSelectionGui.getServerListCache(gui).size()) drawEntry(index, x, y, height, tessellator);
    }

    @Override
    public int getItemCount() {
        // Reports one row more than there are servers. drawItem and onItemClick check index <
        // size, so the extra row draws nothing and ignores clicks, but getContentHeight still
        // counts it: 3 servers give 4 rows, or 144 pixels.
        return ServerSelectionGui.getServerListCache(gui).size() + 1;
    }
}
