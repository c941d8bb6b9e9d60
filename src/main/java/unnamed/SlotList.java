/*
 * A scrolling list of 36-pixel rows that shows the owning screen's entries and reaches that
 * screen's private state through its static accessors. Each row draws an entry's key, name and a
 * right-aligned value. Clicking a row records its index and clears any preselected entry, so the
 * highlight switches from key matching to index matching.
 */
package unnamed;

public final class SlotList extends ScrollableList {
	public final SlotListGui owner;
	private static final String EMPTY = "";

	@Override
	public void refreshContents() {
		this.owner.drawBackground();
	}

	@Override
	public void onItemClick(final int index, final boolean doubleClick) {
		// Clicks on the trailing extra row, whose index equals the entry count, are ignored.
		if (index < SlotListGui.getEntries(this.owner).size()) {
			SlotListGui.setSelectedIndexValue(this.owner, index);
			SlotListGui.setSelectedEntry(this.owner, null);
		}
	}

	@Override
	public boolean isFocused(final int index) {
		return false;
	}

	@Override
	public int getContentHeight() {
		// This includes the extra row from getItemCount, so 3 entries give 4 × 36 = 144 pixels.
		return this.getItemCount() * 36;
	}

	// Matches by key while an entry is preselected, otherwise by index.
	@Override
	public boolean isSelected(final int index) {
		return SlotListGui.getEntries(this.owner).size() != 0 && index < SlotListGui.getEntries(this.owner).size() && ((SlotListGui.getSelectedEntry(this.owner) != null) ? SlotListGui.getSelectedEntry(this.owner).key.equals(((JsonEntry) SlotListGui.getEntries(this.owner).get(index)).key) : (index == SlotListGui.getSelectedIndex(this.owner)));
	}

	@Override
	public void drawItem(final int index, final int x, final int y, final int slotHeight, final VertexBatch buffer) {
		if (index < SlotListGui.getEntries(this.owner).size()) {
			this.drawItemEntry(index, x, y, slotHeight, buffer);
		}
	}

	public SlotList(final SlotListGui owner) {
		// Placing the top at 32 and the bottom at the owner's height minus 64 leaves room for the
		// title above and for the button row at height - 52 below.
		super(SlotListGui.getHeaderSource(owner), owner.width, owner.height, 32, owner.height - 64, 36);
		this.owner = owner;
	}

	private void drawItemEntry(final int index, final int x, final int y, final int slotHeight, final VertexBatch buffer) {
		final JsonEntry entry = (JsonEntry) SlotListGui.getEntries(this.owner).get(index);
		this.owner.drawString(SlotListGui.getFooter(this.owner), entry.key, x + 2, y + 1, 16777215);
		this.owner.drawString(SlotListGui.getHeader(this.owner), entry.name, x + 2, y + 12, 7105644);
		// The value is right-aligned to x + 209 by subtracting its pixel width from that edge.
		this.owner.drawString(SlotListGui.getFontRenderer(this.owner), entry.value, x + 2 + 207 - SlotListGui.getTitle(this.owner).getStringWidth(entry.value), y + 1, 5000268);
	}

	@Override
	public int getItemCount() {
		// This is one more than the entry count; drawItem and onItemClick both skip that final
		// index.
		return SlotListGui.getEntries(this.owner).size() + 1;
	}
}
