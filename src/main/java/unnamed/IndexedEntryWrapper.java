/*
 * Pairs an Enchantment with an index and gives WeightedEntry the enchantment's rarity; the id
 * constructor first looks the enchantment up in Enchantment.ENCHANTMENTS.
 */
package unnamed;

public final class IndexedEntryWrapper extends WeightedEntry {
	public final int index;
	public final Enchantment enchantment;
	private static final String EMPTY = "";
	
	public IndexedEntryWrapper(final int id, final int index) {
		this(Enchantment.ENCHANTMENTS[id], index);
	}
	
	public IndexedEntryWrapper(final Enchantment enchantment, final int index) {
		super(enchantment.getRarity());
		this.enchantment = enchantment;
		this.index = index;
	}
}
