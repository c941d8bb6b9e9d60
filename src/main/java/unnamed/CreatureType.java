/*
 * Three plain constants with no fields or methods; their ordinals follow declaration order.
 */
package unnamed;

/**
 * The kind of creature that some enchantments deal extra damage to.
 */
public enum CreatureType {
    UNDEFINED,
    UNDEAD,
    ARTHROPOD
}
