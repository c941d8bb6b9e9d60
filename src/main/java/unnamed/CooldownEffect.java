/*
 * An item with a stack size of one. Used on a tameable creature that is neither sitting nor tamed,
 * it tames that creature, plays a sound and uses up one item. Hitting a creature runs the same
 * logic with no player.
 */
package unnamed;

public final class CooldownEffect extends Item
{
    private static final String EMPTY_STRING = "";

    @Override
    public boolean onItemRightClick(final ItemStack2 val, final PlayerEntity skewNormals, final Creature3 paramInt) {
        if (paramInt instanceof TameableEntity) {
            final TameableEntity drawTexti = (TameableEntity)paramInt;
            if (!drawTexti.isSitting() && !drawTexti.isTamed()) {
                drawTexti.setTamed(true);
                drawTexti.world.playSound(drawTexti, GameCanvas.decode(""), 0.5f, 1.0f);
                final ItemStack2 b = val;
                --b.stackSize;
            }
            // Any tameable target returns true, even when nothing changed, so the use counts as
            // handled; other creatures give false.
            return true;
        }
        return false;
    }

    public CooldownEffect() {
        this.maxStackSize = 1;
        this.setCreativeTab(BooleanFlag.items);
    }

    @Override
    public boolean hitEntity(final ItemStack2 b, final Creature3 x, final Creature3 materialSpecular) {
        this.onItemRightClick(b, null, x);
        return true;
    }
}
