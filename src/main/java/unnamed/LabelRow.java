/*
 * Draws a category heading centred across the screen in the key-binding menu, placed at the bottom
 * of its row. The text is translated and measured once at construction, and clicks are ignored
 * because isVisible is always false.
 */
package unnamed;

public final class LabelRow implements HudElement {
	private static final String EMPTY = "";

	private final int textWidth;
	private final String text;
	public final RecipeMenuWidget owner;

	public LabelRow(final RecipeMenuWidget owner, final String key) {
		this.owner = owner;
		text = I18n.translate(key);
		textWidth = RecipeMenuWidget.getDataSource(owner).fontRenderer.getStringWidth(text);
	}

	@Override
	public boolean isVisible(int left, int top, int right, int bottom, int width, int height) {
		return false;
	}

	@Override
	public void renderHud(int i, int ox, int oy, int rowWidth, int rowHeight, VertexBatch draw, int mouseX, int mouseY, boolean constructing) {
		// Half the screen width minus half the text width centres the heading; y puts the text one
		// pixel above the row's bottom.
		RecipeMenuWidget.getDataSource(owner).fontRenderer.drawString(text, RecipeMenuWidget.getDataSource(owner).screen.width / 2 - textWidth / 2, oy + rowHeight - RecipeMenuWidget.getDataSource(owner).fontRenderer.fontHeight - 1, 16777215);
	}

	@Override
	public void tick(int left, int top, int right, int bottom, int width, int height) {}
}
