/*
 * An item that allows block use only when the given stack holds exactly one item, and reports an
 * enchantability of 1.
 */
package unnamed;

public final class AlwaysShowFilter extends Item {
    private static final String EMPTY = "";

    @Override
    public boolean canUseOnBlock(ItemStack2 itemStack) {
        if (itemStack.stackSize == 1) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemEnchantability() {
        return 1;
    }
}
