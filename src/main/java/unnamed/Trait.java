/*
 * Holds six public static Material fields and nothing else; any code may read or reassign them at
 * any time, and the class has no methods that guard or initialise them.
 */
package unnamed;

/**
 * The effect kinds that the witch checks before it drinks or throws a potion: which of Material's kinds each one is
 * follows from the potions' effects, which SpecParser reads from hidden flag expressions; null until set.
 */
public final class Trait {

	public static Material UNDEAD;
	public static Material ARTHROPOD;
	public static Material PLANT;
	public static Material FAR_RANGE;
	public static Material HIGH_HEALTH;
	public static Material CLOSE_RANGE;
}
