package unnamed;

import java.util.Random;

/**
 * Produces copies of an item stack with optional random damage and enchantment.
 */
public final class SpreadFeature extends WeightedEntry {
    public SpreadFeature withDensity(float density) {
        this.density = density;

        return this;
    }

    public SpreadFeature withSurfaceSettle() {
        this.settleToSurface = true;
        return this;
    }

    private static final String EMPTY = "";

    public SpreadFeature(ItemStack2 base, int maxStackSize) {
        super(maxStackSize);
        this.stack = base;
    }

    /**
     * Whether the generated stack gets enchanted.
     */
    private boolean settleToSurface;

    /**
     * Fraction of the maximum damage used as the damage cap; a cap under one disables random damage.
     */
    private float density;

    public ItemStack2 generate(Random random) {
        ItemStack2 suggestedStack = stack.copy();

        if (density > 0f && density * stack.getMaxDamage() >= 1f) {
            int initialDamage = (int) (density * stack.getMaxDamage());

            int finalDamage = suggestedStack.getMaxDamage() - random.nextInt(random.nextInt(initialDamage) + 1);

            if (finalDamage > initialDamage)
                finalDamage = initialDamage;

            if (finalDamage < 1)
                finalDamage = 1;

            suggestedStack.setDamage(finalDamage);
        }

        if (settleToSurface) {
            EnchantmentUtil.enchantItem(random, suggestedStack, 30);
        }
        return suggestedStack;
    }

    private final ItemStack2 stack;

}
