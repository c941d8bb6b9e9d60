/*
 * Models a menu entry placed at a column and row of a grid, holding an item stack as its handler
 * and an optional parent entry. Construction widens the shared bounds in Blocks, register queues
 * the entry in Blocks.pending, and prepare styles the built tree node by the flagged state.
 */
package unnamed;

public final class MenuEntry extends RegistryEntry2 {

	public final ItemStack2 handler;

	public final int rowIndex;

	public final int columnIndex;

	public final MenuEntry parent;

	private Translator labelFormatter;

	private boolean flagged;

	private final String label;

	private static final String EMPTY = "";

	public MenuEntry(
			final String name,
			final String label,
			final int columnIndex,
			final int rowIndex,
			final ItemStack2 handler,
			final MenuEntry parent) {
		super(name, new TranslatableText(
				new StringBuilder(Snapshot.decodeText("")).append(label).toString()));
		this.handler = handler;
		this.label = new StringBuilder(BufferSlice.xorChars("")).append(label)
				.append(Snapshot.decodeText("")).toString();
		this.columnIndex = columnIndex;
		this.rowIndex = rowIndex;
		// Widen the shared grid bounds so they include this entry's position
		if (columnIndex < Blocks.minColumn) Blocks.minColumn = columnIndex;
		if (rowIndex < Blocks.minRow) Blocks.minRow = rowIndex;
		if (columnIndex > Blocks.maxColumn) Blocks.maxColumn = columnIndex;
		if (rowIndex > Blocks.maxRow) Blocks.maxRow = rowIndex;
		this.parent = parent;
	}

	public MenuEntry(
			final String name,
			final String label,
			final int columnIndex,
			final int rowIndex,
			final Item stack,
			final MenuEntry parent) {
		// Wraps the Item in a new ItemStack2 and delegates, so the grid bounds are widened here
		// too.
		this(name, label, columnIndex, rowIndex, new ItemStack2(stack), parent);
	}

	public MenuEntry(
			final String name,
			final String label,
			final int columnIndex,
			final int rowIndex,
			final BlockState stack,
			final MenuEntry parent) {
		// Same delegation for a BlockState.
		this(name, label, columnIndex, rowIndex, new ItemStack2(stack), parent);
	}

	@Override
	public MenuEntry setType(final Class cls) {
		return (MenuEntry) super.setType(cls);
	}

	public MenuEntry setFlagged() {
		this.flagged = true;
		return this;
	}

	public MenuEntry setLabelFormatter(final Translator formatter) {
		this.labelFormatter = formatter;
		return this;
	}

	/**
	 * The stored label is translated first; a set formatter then receives the translated text, not
	 * the key.
	 */
	public String getLabel() {
		return this.labelFormatter != null ? this.labelFormatter
				.translate(LocalizationFacade.translateKey(this.label))
				: LocalizationFacade.translateKey(this.label);
	}

	public String getSource() {
		return this.getLabel();
	}

	public boolean isFlagged() {
		return this.flagged;
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public MenuEntry hide() {
		this.hidden = true;
		return this;
	}

	@Override
	public MenuEntry register() {
		// The base registration runs before the entry joins the pending list.
		super.register();
		Blocks.pending.add(this);
		return this;
	}

	@Override
	public TreeNode prepare() {
		final TreeNode node = super.prepare();
		// Flagged entries get the FLAGGED style and all others DEFAULT.
		node.getData().setStyle(this.isFlagged() ? ColorCodes.FLAGGED : ColorCodes.DEFAULT);
		return node;
	}
}
