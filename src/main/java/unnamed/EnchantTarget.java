/*
 * Two constants, ANY and ARMOR, with no fields.
 */
package unnamed;

/** The kind of item an enchantment goes on. */
public enum EnchantTarget {
	ANY,
	ARMOR
}
