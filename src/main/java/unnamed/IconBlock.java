/*
 * A crop-style block with four icons chosen by metadata. Meta 0–1 shows icon 0, 2–3 icon 1, 4–6
 * icon 2 (6 is first forced to 5), and 7 or higher icon 3. The young and mature stage items are
 * both KeywordTokens.DEFAULT.
 */
package unnamed;

public final class IconBlock extends CropBlock3 {
	private BlockMeta[] icons;
	private static final String iconPrefix = "";

	@Override
	public BlockMeta getIcon(int side, int meta) {
		if (meta < 7) {
			if (meta == 6) {
				meta = 5;
			}

			return this.icons[meta >> 1];
		} else {
			return this.icons[3];
		}
	}

	@Override
	public void registerIcons(IconRegister register) {
		// Must run before getIcon, which indexes this array. Icon names end in the index 0 to 3.
		this.icons = new BlockMeta[4];

		for (int i = 0; i < this.icons.length; ++i) {
			this.icons[i] = register.registerIcon(this.getIconPrefix()
					+ ReportLabelG.decodeString("") + i);
		}

	}

	@Override
	public Item getYoungStage() {
		return KeywordTokens.DEFAULT;
	}

	@Override
	public Item getMatureStage() {
		return KeywordTokens.DEFAULT;
	}
}
