/*
 * Provides one row of the key-binding menu, with a label button that shows the bound slot and an
 * action button that restores the entry's original slot. Both buttons are created once with zero
 * position and are moved to the row's origin on each render, so renderHud must run before clicks
 * can land on them. All shared state, the selected entry, settings and label width, is reached
 * through the owning RecipeMenuWidget.
 */
package unnamed;

public final class ButtonRow implements HudElement {
	private static final String EMPTY = "";
	
	private final MenuButton labelButton, actionButton;
	private final RegistryEntry3 entry;
	/**
	 * The translated name is cached so it is not looked up again on every frame.
	 */
	private final String text;
	public final RecipeMenuWidget owner;

	private ButtonRow(final RecipeMenuWidget owner, final RegistryEntry3 entry) {
		this.owner = owner;
		this.entry = entry;
		text = I18n.translate(entry.getName());
		labelButton = new MenuButton(0, 0, 0, 75, 18, I18n.translate(entry.getName()));
		actionButton = new MenuButton(0, 0, 0, 50, 18, I18n.translate(ScreenText.translate("")));
	}

	/**
	 * The third argument is ignored; this constructor only forwards to the private one.
	 */
	public ButtonRow(final RecipeMenuWidget owner, final RegistryEntry3 entry, final Object unused) {
		this(owner, entry);
	}

	@Override
	public boolean isVisible(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
		if (labelButton.isMouseOver(RecipeMenuWidget.getDataSource(owner), mouseX, mouseY)) {
			RecipeMenuWidget.getOwner(owner).selected = entry;
			return true;
		} else if (actionButton.isMouseOver(RecipeMenuWidget.getDataSource(owner), mouseX, mouseY)) {
			// The slot is set back to the original before the registry is reloaded so the reload
			// sees the restored binding.
			RecipeMenuWidget.getDataSource(owner).gameSettings.reloadRegistry(entry, entry.getOriginalSlot());
			RegistryEntry3.reloadRegistry();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void renderHud(int i, final int ox, final int oy, int rowWidth, int rowHeight, VertexBatch draw, int mouseX, int mouseY, boolean constructing) {
		final boolean selected = RecipeMenuWidget.getOwner(owner).selected == entry;
		boolean duplicate = false;
		
		final TextureFontRenderer fontRenderer = RecipeMenuWidget.getDataSource(owner).fontRenderer;
		// Subtracting the widest label keeps every row's text starting at the same x, however long
		// its own name is.
		fontRenderer.drawString(text, ox + 90 - RecipeMenuWidget.getMaxLabelWidth(owner), oy + rowHeight / 2 - RecipeMenuWidget.getDataSource(owner).fontRenderer.fontHeight / 2, 16777215);
		actionButton.x = ox + 190;
		actionButton.y = oy;
		// The reset button appears only when the binding differs from its original slot.
		actionButton.visible = entry.getSlot() != entry.getOriginalSlot();
		actionButton.drawButton(RecipeMenuWidget.getDataSource(owner), mouseX, mouseY);
		labelButton.x = ox + 105;
		labelButton.y = oy;
		labelButton.displayText = GameSettings.formatKey(entry.getSlot());
		
		// another entry bound to the same slot marks this one as a duplicate
		if (entry.getSlot() != 0) {
			for (final RegistryEntry3 entry : RecipeMenuWidget.getDataSource(owner).gameSettings.entries) {
				if (entry != this.entry && entry.getSlot() == this.entry.getSlot()) {
					duplicate = true;
					break;
				}
			}
		}
		
		// Selection wins over the duplicate marking, so a selected duplicate shows gold, not red.
		if (selected) {
			labelButton.displayText = ColorCodes.gold + MenuText.translate("") + ColorCodes.reset + labelButton.displayText + ColorCodes.gold + ScreenText.translate("");
		} else if (duplicate) {
			labelButton.displayText = ColorCodes.red + labelButton.displayText;
		}
		
		labelButton.drawButton(RecipeMenuWidget.getDataSource(owner), mouseX, mouseY);
	}

	@Override
	public void tick(final int slotIndex, final int mouseX, final int mouseY, final int mouseEvent, final int relativeX, final int relativeY) {
		// Releasing both buttons each tick clears any pressed state left from a click.
		labelButton.mouseReleased(mouseX, mouseY);
		actionButton.mouseReleased(mouseX, mouseY);
	}
}
