/*
 * Damage value selects the variant. Damage 0 defers to the parent's effect handling and has no use
 * action, while positive damage is drunk, shows the effect glint and grants three extra effects.
 * The first effect is added in both cases.
 */
package unnamed;

import java.util.List;

public final class FlagRule extends PotionCloudMob
{
    private static final String EMPTY;
    
    @Override
    public void tryApplyEffect(final ItemStack2 stack, final World2 world, final PlayerEntity player) {
        // Effects are added only when the world is not remote, in both branches.
        if (!world.isRemote) {
            player.addEffect(new Tile3(Material.effectA.id, 2400, 0));
        }
        if (stack.getDamage() > 0) {
            if (!world.isRemote) {
                player.addEffect(new Tile3(Material.effectB.id, 600, 4));
                player.addEffect(new Tile3(Material.effectC.id, 6000, 0));
                player.addEffect(new Tile3(Material.effectD.id, 6000, 0));
            }
        }
        else {
            super.tryApplyEffect(stack, world, player);
        }
    }
    
    @Override
    public boolean hasEffect(final ItemStack2 stack) {
        return stack.getDamage() > 0;
    }
    
    public FlagRule(final int id, final float speed, final boolean flag) {
        super(id, speed, flag);
        this.setUnbreakable(true);
    }
    
    @Override
    public UseAction getItemUseAction(final ItemStack2 stack) {
        if (stack.getDamage() == 0) {
            return UseAction.NONE;
        }
        return UseAction.DRINK;
    }
    
    @Override
    public void getSubItems(final Item item, final BooleanFlag tab, final List list) {
        // The two listed variants, damage 0 and damage 1, match the two branches of
        // tryApplyEffect.
        list.add(new ItemStack2(item, 1, 0));
        list.add(new ItemStack2(item, 1, 1));
    }
    
    static {
        EMPTY = "";
    }
}
