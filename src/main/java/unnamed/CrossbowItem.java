/*
 * Combat-tab item that, used on an EntityBase while the stack has a display name, copies that name
 * onto the creature, marks it aggressive and uses up one item.
 */
package unnamed;

public final class CrossbowItem extends Item{

    public CrossbowItem() {
        super();
        setCreativeTab( BooleanFlag.COMBAT);
    }

    @Override
    public boolean onItemRightClick(ItemStack2 stack, PlayerEntity player, Creature3 target) {
        // Unnamed stacks return false here and never reach the parent handling.
        if(!stack.hasDisplayName())
            return false;
        if (target instanceof EntityBase) {
            EntityBase c = (EntityBase) target;
            c.setCustomName( stack.getDisplayName());
            c.markAggressive();
            stack.stackSize--;
            return true;
        }
        return super.onItemRightClick(stack, player, target);
    }
}
