/*
 * Defines a block with sixteen metadata variants, each with its own icon and its own stack in
 * getSubBlocks. damageDropped keeps the metadata, so a dropped item keeps its variant. getIcon
 * wraps metadata modulo 16 and returns null until registerIcons fills the static array.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class ItemSlotSet extends GlassLikeBlock {

	private static final IIcon[] slots = new IIcon[16];
	private static final String label = "";

	@Override
	public int damageDropped(int meta) {
		return meta;
	}

	/**
	 * Maps a slot index to its name index in reverse order.
	 */
	public static int inverseSlotIndex(int slot) {

		// Inverts the low four bits, so slot 0 maps to 15, 15 maps to 0 and 5 maps to 10.
		return ~slot & 0xf;
	}

	@Override
	public int getRandomCount(Random rand) {

		return 0;
	}

	@Override
	public int getMinCount() {

		return 1;
	}

	@Override
	public IIcon getIcon(int side, int meta) {

		return slots[meta % slots.length];
	}

	@Override
	public void registerIcons(IconRegister reg) {

		for (int i = 0; i < slots.length; i++) {

			slots[i] = reg.registerIcon(this.getName() + FeaturePopulator.xorDecode("") + ChunkPopulator.featureNames[inverseSlotIndex(i)]);
		}
	}

	@Override
	public void getSubBlocks(Item block, BooleanFlag ct, List list) {

		for (int sl = 0; sl < slots.length; sl++) {

			list.add(new ItemStack2(block, 1, sl));
		}
	}

	public ItemSlotSet(Material2 material) {

		super(TextDecoder.decode(""), material, false);
		this.setFlag(BooleanFlag.TRUE);
	}

	@Override
	public boolean isCollidable() {

		return true;
	}

	@Override
	public boolean isOpaqueCube() {

		return false;
	}
}
