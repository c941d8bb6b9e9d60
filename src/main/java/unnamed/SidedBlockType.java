/*
 * Defines a block with three metadata variants that share one top icon and one bottom icon, plus a
 * side icon per variant. registerIcons fills all three fields, so it must run before getIcon.
 * getSubBlocks lists metadata 0 to 2, and damageDropped keeps the metadata.
 */
package unnamed;

import java.util.List;

public final class SidedBlockType extends BlockState {

	public static final String[] sideNames = new String[] {Board.unscramble(""), CacheKey.decodeString(""), Board.unscramble("")};
	private IIcon[] sideTypes;
	private IIcon topType;
	private IIcon bottomType;
	private static final String[] labels = new String[] {CacheKey.decodeString(""), Board.unscramble(""), CacheKey.decodeString("")};
	private static final String emptyLabel = "";

	@Override
	public int damageDropped(int meta) {
		return meta;
	}

	@Override
	public void getSubBlocks(Item block, BooleanFlag ct, List list) {
		list.add(new ItemStack2(block, 1, 0));
		list.add(new ItemStack2(block, 1, 1));
		list.add(new ItemStack2(block, 1, 2));
	}

	public SidedBlockType() {
		super(Material2.PRIVATE);
		this.setFlag(BooleanFlag.TRUE);
	}

	@Override
	public IIcon getIcon(int side, int meta) {

		// && binds tighter than ||, so side 1 always gets the top icon, and side 0 gets it too for
		// metadata 1 or 2. Only other metadata shows the bottom icon on side 0.
		if (side == 1 || side == 0 && (meta == 1 || meta == 2)) {
			return topType;
		}
		else if (side == 0) {
			return bottomType;
		}

		// Out-of-range metadata, such as -1 or 3, falls back to the first side icon rather than
		// throwing.
		return sideTypes[meta < 0 || meta >= sideTypes.length ? 0 : meta];
	}

	@Override
	public void registerIcons(IconRegister reg) {

		sideTypes = new IIcon[SidedBlockType.labels.length];

		for (int i = 0; i < this.sideTypes.length; i++) {

			this.sideTypes[i] = reg.registerIcon(this.getName() + CacheKey.decodeString("") + SidedBlockType.labels[i]);
		}

		topType = reg.registerIcon(this.getName() + Board.unscramble(""));

		bottomType = reg.registerIcon(this.getName() + CacheKey.decodeString(""));
	}
}
