/*
 * Item whose use runs the parent's before-use handling, then returns a new empty-container stack
 * instead of the used one.
 */
package unnamed;

public final class ButtonSlot extends PotionCloudMob {

    public ButtonSlot(int index) {
        super(index, false);
        this.setMode(1);
    }

    @Override
    public ItemStack2 onBeforeUse(ItemStack2 stack, World2 world, PlayerEntity player) {
        super.onBeforeUse(stack, world, player);
        return new ItemStack2(KeywordTokens.EMPTY_CONTAINER);
    }

}
