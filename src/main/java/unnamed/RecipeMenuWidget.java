/*
 * Builds the scrolling key-binding list from a sorted copy of the settings entries, adding a
 * LabelRow heading whenever the category changes and a ButtonRow for each entry. While building,
 * it records the widest translated name so rows can align their text. The static accessors hand
 * rows the shared host screen, game context and that width.
 */
package unnamed;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public final class RecipeMenuWidget extends AbstractSlotScreen {
	private static final String EMPTY = "";
	
	private final HudElement slots[];
	private final ScreenHost owner3;
	private final GameContext dataSource;
	private int maxLabelWidth = 0;

	@Override
	public int getSlotCount() {
		return slots.length;
	}

	public RecipeMenuWidget(final ScreenHost owner, final GameContext dataSource) {
		super(dataSource, owner.width, owner.height, 63, owner.height - 32, 20);
		owner3 = owner;
		this.dataSource = dataSource;
		String last = null;
		// Sorting a copy leaves the order of the settings' own array unchanged.
		final RegistryEntry3[] entries = ArrayUtils.clone(dataSource.gameSettings.entries);
		// The array has room for every entry plus one heading per registered name.
		slots = new HudElement[entries.length + RegistryEntry3.getRegisteredNames().size()];
		Arrays.sort(entries);
		int si = 0;
		
		for (final RegistryEntry3 entry : entries) {
			// a heading row starts each new category
			final String category = entry.getCategory();
			// With last starting as null the first entry always opens a heading; later headings
			// appear each time the category differs from the previous entry's.
			if (!(category.equals(last))) {
				last = category;
				slots[si++] = new LabelRow(this, category);
			}
			
			final int width;
			if ((width = dataSource.fontRenderer.getStringWidth(I18n.translate(entry.getName()))) > maxLabelWidth) {
				maxLabelWidth = width;
			}
			
			slots[si++] = new ButtonRow(this, entry, null);
		}
	}

	@Override
	public HudElement getSlotAt(final int slotIndex) {
		return slots[slotIndex];
	}
	
	@Override
	public int getSlotWidth() {
		return super.getSlotWidth() + 32;
	}
	
	@Override
	public int getScrollAreaHeight() {
		return super.getScrollAreaHeight() + 15;
	}
	
	public static int getMaxLabelWidth(final RecipeMenuWidget instance) {
		return instance.maxLabelWidth;
	}
	
	public static GameContext getDataSource(final RecipeMenuWidget instance) {
		return instance.dataSource;
	}
	
	public static ScreenHost getOwner(final RecipeMenuWidget instance) {
		return instance.owner3;
	}
}
