/*
 * An enchantment with three levels whose power cost is ten per level plus a flat thirty on top of
 * its scale.
 */
package unnamed;

public final class MagicEffect extends Enchantment {
    private static final String emptyText = "";

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public int getPowerCost(final int level) {
        // Level 3 gives a scale of 30, so the cost is 30 + 30 = 60.
        return this.getPowerScale(level) + 30;
    }

    public MagicEffect(final int id, final int weight) {
        super(id, weight, EffectCategory.LONG);
        this.setDescriptionId(CraftingRecipes.xorString(""));
    }

    @Override
    public int getPowerScale(final int level) {
        return 10 * level;
    }
}
