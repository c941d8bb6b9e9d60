/*
 * Damage-bonus enchantment in three variants, chosen by the level field, which holds the
 * constructor's type: 0 works against every creature, 1 only against undead and 2 only against
 * arthropods. Variant 2 also poisons the arthropods it hits. Costs come from three-element tables
 * indexed by the variant, and no two instances of this class combine on one item.
 */
package unnamed;

public final class DamageEnchantment extends Enchantment {
    private static final String EMPTY = "";
    private static final int[] minCostBase;
    private static final int[] minCostStep;
    private static final int[] maxCostBase;
    private static final String[] names;
    public final int level;

    @Override
    public int getMaxCost(int i) {
        // Max cost is min cost plus 20 for every variant, e.g. variant 1 at tier 3 is 21 + 20 =
        // 41.
        return this.getMinCost(i) + maxCostBase[this.level];
    }

    public DamageEnchantment(int id, int weight, int type) {
        super(id, weight, Items.EMPTY);
        // type must be 0, 1 or 2 because it indexes three-element tables; other values throw once
        // costs or the name are read.
        this.level = type;
    }

    static {
        minCostBase = new int[]{1, 5, 5};
        minCostStep = new int[]{11, 8, 8};
        maxCostBase = new int[]{20, 20, 20};
        names = new String[]{EnchantmentNameStrings.decodeString(""), EnchantmentTextStrings.decodeString(""), EnchantmentNameStrings.decodeString("")};
    }

    @Override
    public float calcDamageByCreature(int i, Creature3 mobs) {
        if (this.level == 0) {
            // Variant 0 gives 1.25 per tier, e.g. tier 4 gives 5.0; variants 1 and 2 give 2.5 per
            // tier, but only against their creature type, and 0 otherwise.
            return 1.25f * (float) i;
        }
        if (this.level == 1 && mobs.getCreatureType() == CreatureType.UNDEAD) {
            return 2.5f * (float) i;
        }
        if (this.level == 2 && mobs.getCreatureType() == CreatureType.ARTHROPOD) {
            return 2.5f * (float) i;
        }
        return 0.0f;
    }

    @Override
    public boolean canApplyTogether(Enchantment enchantment) {
        // Rejects any other DamageEnchantment, whatever its variant.
        return !(enchantment instanceof DamageEnchantment);
    }

    @Override
    public void onTargetHurt(Creature3 living, Entity target, int i) {
        if (target instanceof Creature3) {
            if (this.level == 2 && ((Creature3) target).getCreatureType() == CreatureType.ARTHROPOD) {
                // Duration is 20 plus a random 0 to 10*i-1, e.g. tier 2 gives 20–39; nextInt needs
                // i of at least 1 or it throws.
                int j = 20 + living.getRandom().nextInt(10 * i);
                ((Creature3) target).addEffect(new Tile3(Material.POISON.id, j, 3));
            }
        }
    }

    @Override
    public int getMinCost(int i) {
        // Tier 1 costs the base, and each further tier adds the step, e.g. variant 0 at tier 5 is
        // 1 + 4*11 = 45.
        return minCostBase[this.level] + (i - 1) * minCostStep[this.level];
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }

    @Override
    public String getName() {
        return EnchantmentTextStrings.decodeString("") + names[this.level];
    }

    @Override
    public boolean canApply(ItemStack2 itemStack) {
        // Items of type KeywordFilter always qualify; others defer to the parent check.
        if (itemStack.getItem() instanceof KeywordFilter) {
            return true;
        }
        return super.canApply(itemStack);
    }
}
