/*
 * Each enchantment stores itself by id in one shared array of 256 slots as it is built. The
 * constructor throws if the id is already taken. Costs come from chains of methods that each pass
 * to the next: the minimum ends at 1 + 10 × level, and the maximum is that minimum plus 5. A
 * subclass can override any link in a chain and so change every method above it. Compatibility
 * checks return true for any pair of different enchantments, and isCompatibleWith asks both sides.
 */
package unnamed;

public class Enchantment {

    /**
     * Ids index this array directly, so the constructor throws ArrayIndexOutOfBoundsException for
     * an id below 0 or above 255.
     */
    public static final Enchantment[] enchantmentsById = new Enchantment[256];
    /**
     * These three are the same array object as enchantmentsById, so a write through any name shows
     * through all of them.
     */
    public static final Enchantment[] enchantments = enchantmentsById;
    public static final Enchantment[] enchantmentsList = enchantmentsById;
    public static final Enchantment[] ENCHANTMENTS = enchantmentsById;

    /**
     * The constants register in id order from 0 to 14 while the class starts up. The array
     * declared above must already exist when they do.
     */
    public static final Enchantment protection = new Enchantment(0, 10, null);
    public static final Enchantment blastProtection = new Enchantment(1, 2, null);
    public static final Enchantment DEFAULT = new Enchantment(2, 1, null);
    public static final Enchantment SHARPNESS = new Enchantment(3, 10, null);
    public static final Enchantment SMITE = new Enchantment(4, 5, null);
    public static final Enchantment BANE_OF_ARTHROPODS = new Enchantment(5, 5, null);
    public static final Enchantment KNOCKBACK = new Enchantment(6, 5, null);
    public static final Enchantment unbreaking = new Enchantment(7, 5, null);
    public static final Enchantment POWER = new Enchantment(8, 10, null);
    public static final Enchantment PUNCH = new Enchantment(9, 2, null);
    public static final Enchantment FLAME = new Enchantment(10, 2, null);
    public static final Enchantment INFINITY = new Enchantment(11, 1, null);
    public static final Enchantment FIRE_ASPECT = new CustomEnchantment(12, 2);
    public static final Enchantment EFFICIENCY = new Enchantment(13, 10, null);
    public static final Enchantment AQUA_AFFINITY = new Enchantment(14, 2, null);
    /** The fishing rod's catch-speed and treasure enchantments: the code does not register them; null until the game does. */
    public static Enchantment CATCH;
    public static Enchantment TREASURE;
    /** The enchantment that LimitedRangeEntity (one level, also on shears) may not stand beside: not registered in the code, null until the game does. */
    public static Enchantment exclusiveEnchantment;

    public final int id;
    /**
     * effectId and typeId always equal id in this constructor. EnchantmentUtil uses effectId as
     * the key when it looks up levels.
     */
    public final int effectId;
    public final int typeId;
    private final int weight;
    /**
     * The constants here all pass null for this.
     */
    public Object type;
    protected String name;

    protected Enchantment(int id, int weight, Object type) {
        // A second enchantment with an id already in use throws here, before any field is set or
        // the slot is overwritten.
        if (enchantmentsById[id] != null) {
            throw new IllegalArgumentException("Duplicate enchantment id " + id);
        }
        this.id = id;
        this.effectId = id;
        this.typeId = id;
        this.weight = weight;
        this.type = type;
        // The entry is stored before any subclass constructor body has run.
        enchantmentsById[id] = this;
    }

    /**
     * EnchantmentUtil.pickWeighted uses this as the enchantment's draw weight, counting values
     * below 1 as 1.
     */
    public int getRarity() {
        return weight;
    }

    public int getMinLevel() {
        return 1;
    }

    /**
     * The chain runs getMaxLevel, then getLevelCount, then getWidth, which returns 1. So an
     * enchantment has a single level unless a subclass overrides one of these, and getIndex
     * returns the same value.
     */
    public int getMaxLevel() {
        return getLevelCount();
    }

    public int getLevelCount() {
        return getWidth();
    }

    public int getWidth() {
        return 1;
    }

    public int getIndex() {
        return getMaxLevel();
    }

    /**
     * The minimum-cost chain ends in getTextureIndex, which gives 1 + level × 10: level 1 gives 11
     * and level 3 gives 31.
     */
    public int getMinEnchantability(int level) {
        return getMinCost(level);
    }

    public int getMinCost(int level) {
        return getRequiredXp(level);
    }

    public int getRequiredXp(int level) {
        return getXpForLevel(level);
    }

    public int getXpForLevel(int level) {
        return getBaseXp(level);
    }

    public int getBaseXp(int level) {
        return getPowerScale(level);
    }

    public int getPowerScale(int level) {
        return getTextureIndex(level);
    }

    public int getTextureIndex(int level) {
        return 1 + level * 10;
    }

    /**
     * The maximum-cost chain ends in getCapacity, which adds 5 to the minimum. That makes level
     * 1's window 11 to 16.
     */
    public int getMaxEnchantability(int level) {
        return getMaxCost(level);
    }

    public int getMaxCost(int level) {
        return getOffsetWidth(level);
    }

    public int getOffsetWidth(int level) {
        return getMaxXpForLevel(level);
    }

    public int getMaxXpForLevel(int level) {
        return getNextLevelXp(level);
    }

    public int getNextLevelXp(int level) {
        return getPowerCost(level);
    }

    public int getPowerCost(int level) {
        return getCapacity(level);
    }

    public int getCapacity(int level) {
        // This calls back into the minimum chain, so an override that moves the minimum moves the
        // maximum by the same amount.
        return getMinEnchantability(level) + 5;
    }

    /**
     * The default adds no damage. The Creature3 overload below is the one
     * EnchantmentUtil.getDamageModifier sums.
     */
    public int calcDamageByCreature(int level, DamageSource source) {
        return 0;
    }

    public float calcDamageByCreature(int level, Creature3 target) {
        return 0.0F;
    }

    /**
     * A no-op by default. EnchantmentUtil.applyHit calls it once for each enchantment on a held or
     * worn stack, passing that stack's level.
     */
    public void onTargetHurt(Creature3 user, Entity target, int level) {
    }

    public boolean canApplyTogether(Enchantment other) {
        return canStackWith(other);
    }

    public boolean canStackWith(Enchantment other) {
        // Refuses only the same object, so by default any two different enchantments may go
        // together.
        return this != other;
    }

    public boolean isCompatibleWith(Enchantment other) {
        // Both sides must agree, so an override that refuses in either direction is enough to
        // block the pair.
        return canApplyTogether(other) && other.canApplyTogether(this);
    }

    public boolean canApplyTo(ItemStack2 stack) {
        return canApply(stack);
    }

    public boolean canApply(ItemStack2 stack) {
        return canCollideWith(stack);
    }

    public boolean canCollideWith(ItemStack2 stack) {
        // The default accepts every stack, so availableEnchantments offers base enchantments for
        // any item.
        return true;
    }

    /**
     * Returns this so calls can be chained. setTitle and setDescriptionId do exactly the same.
     */
    public Enchantment setName(String name) {
        this.name = name;
        return this;
    }

    public Enchantment setTitle(String name) {
        return setName(name);
    }

    public Enchantment setDescriptionId(String name) {
        return setName(name);
    }

    public String getName() {
        return name;
    }

    public String getName(int level) {
        // The translated name, a space and the level in decimal, for example "<translated> 2".
        return LocalizationFacade.translateKey(getName()) + " " + level;
    }
}
