/*
 * Enchantment with levels 1 to 5 whose enchantability window starts at 1 + (level - 1) * 10 and
 * spans 15, so level 3 gives 21 to 36.
 */
package unnamed;

public final class LevelRequirementEntry extends Enchantment {
	private static final String EMPTY = "";
	
	@Override
	public int getMaxEnchantability(final int level) {
		return this.getMinEnchantability(level) + 15;
	}
	
	@Override
	public int getMinEnchantability(final int level) {
		return 1 + (level - 1) * 10;
	}
	
	public LevelRequirementEntry(final int weight, final int itemSlot) {
		super(weight, itemSlot, PartType.finalPart);
		this.setName(Algorithm.decrypt(""));
	}
	
	@Override
	public int getMaxLevel() {
		return 5;
	}
}
