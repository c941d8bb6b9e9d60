/*
 * Armour enchantment up to level 5 that also accepts one extra item. Its enchantability window
 * starts at 1 and rises 10 for each level above the first.
 */
package unnamed;

public final class ThornsEnchantment extends Enchantment {
    public ThornsEnchantment(int freq, int amp) {
        super(freq, amp, Items.ARMOR);
        setName(EnchantmentNames.decodeString(""));
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }

    @Override
    public int getMinEnchantability(int level) {
        // Level 1 gives 1 and level 5 gives 41.
        return 1 + 10 * (level - 1);
    }

    @Override
    public boolean canApplyTo(ItemStack2 stack)
    {
        if (stack.getItem() == ItemList.thornsApplicableItem) {
            return true;
        } else {
            return super.canApplyTo(stack);
        }
    }

    @Override
    public int getMaxEnchantability(int level) {
        return super.getMinEnchantability(level) + 50;
    }
}
