/*
 * Item wrapper for a BlockState whose damage value picks a variant. Metadata maps to itself. The
 * speed bonus and the root target are looked up from the BlockState by that value. The display
 * name gains the variant's name when one exists.
 */
package unnamed;

public class MetaVariantModel extends ForwardingWrapper {

	private String[] variants;
	private final BlockState registry2;

	private static final String EMPTY = "";

	@Override
	public String getDisplayName(ItemStack2 stack) {

		if (this.variants == null) {
			return super.getDisplayName(stack);
		}

		int i = stack.getDamage();

		// For example, with three variants a damage of 3 or -1 falls back to the plain name.
		if (i < 0 || i >= this.variants.length) {
			return super.getDisplayName(stack);
		}

		return super.getDisplayName(stack) + StringUtil.decodeString("") + this.variants[i];

	}

	@Override
	public int getSpeedBonus(ItemStack2 stack, int pass) {

		return this.registry2.getStateMeta(stack.getDamage());
	}

	/**
	 * Stores the given array itself and returns this, so the call can be chained after
	 * construction.
	 */
	public MetaVariantModel setVariants(String[] variants) {

		this.variants = variants;

		return this;
	}

	public MetaVariantModel(BlockState registry, boolean hasVariants) {

		super(registry);

		this.registry2 = registry;

		// Only models with variants are marked as having subtypes.
		if (hasVariants) {
			setMetaVariant(0);
			setHasSubtypes(true);
		}
	}

	@Override
	public BlockMeta getRootTarget(int meta) {

		return this.registry2.getBlockMeta(0, meta);
	}

	@Override
	public int mapMetadata(int damageValue) {

		return damageValue;
	}
}
