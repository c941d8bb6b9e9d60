/*
 * Scrolling list that shows each entry in EntryStore.entries as two text lines inside an
 * AccountScreen and tracks one selected index. Rows are 25 pixels high, selection is set by index,
 * and a click asks the parent screen to refresh.
 */
package unnamed;

public final class ServerListEntry extends ScrollableList2 {
	private AccountScreen parent;
	private int selectedIndex;

	@Override
	public void renderEntry(int index, int x, int y, int listWidth, VertexBatch v, int mouseX, int mouseY) {
		try {
			TextComponent serverEntry = (TextComponent) EntryStore.entries.get(index);
			this.parent.drawString(this.parent.getFont(), serverEntry.getText(), x, y + 1, 16777215);
			if (serverEntry.hasExtra()) {
				this.parent.drawString(this.parent.getFont(), EntryStore.normalize(serverEntry.getExtraText()), x, y + 12, 8421504);
			} else {
				this.parent.drawString(this.parent.getFont(), NodeBase.decodeString(""), x, y + 12, 8421504);
			}
		} catch (GameException e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getItemCount() {
		return EntryStore.entries.size();
	}

	public ServerListEntry(GameContext biome, AccountScreen screen) {
		// The list runs from 32 pixels below the top of the screen to 59 above its bottom, with
		// 25-pixel rows.
		super(biome, screen.width, screen.height, 32, screen.height - 59, 25);
		this.parent = screen;
		this.selectedIndex = 0;
	}

	@Override
	public boolean isSelected(int index) {
		return this.selectedIndex == index;
	}

	@Override
	public void setSelectedIndex(int index, boolean doubleClick, int mouseX, int mouseY) {
		this.selectedIndex = index;
	}

	@Override
	public void onClick() {
		this.parent.refreshScreen();
	}

	@Override
	public int getContentHeight() {
		// For example, 4 entries give a content height of 100.
		return this.getItemCount() * 25;
	}

	public int getSelectedIndex() {
		return this.selectedIndex;
	}
}
