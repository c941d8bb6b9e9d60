/*
 * An item that stacks to one and takes most of its stats from its ToolMaterial. Attack damage is
 * fixed at construction as 4 plus the material's base damage and is published through
 * getAttributeModifiers. Enchantability, repair item and creative tab also come from the material.
 * Mining is fast only on cobweb and on plant, leaves, vine, web and wood materials. Breaking a
 * block with hardness costs 2 durability and hitting an entity costs 1. Right-click starts a BLOCK
 * use of up to 72000.
 */
package unnamed;

import com.google.common.collect.Multimap;

public final class SwordItem extends Item {

    private static final String EMPTY_STRING = "";
    /**
     * Computed once in the constructor; a material base damage of 3 gives 7.
     */
    private float attackDamage;
    private final ToolMaterial context;

    @Override
    public boolean canHarvestBlock(final Block block) {
        // Cobweb is the only block this item can harvest.
        if (block == JavaKeywordConstants.COBWEB) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemEnchantability() {
        return this.context.getEnchantability();
    }

    public float getDamageBonus() {
        return this.context.getBaseDamage();
    }

    /**
     * Returns the bare material base damage without the +4, so with base 3 this gives 3 while
     * attackDamage is 7.
     */
    public float getDamageVsEntity() {
        return this.getDamageBonus();
    }

    @Override
    public float getStrVsBlock(final ItemStack2 stack, final Block block) {
        if (block == JavaKeywordConstants.COBWEB) {
            // Speed multipliers: 15 for cobweb, 1.5 for the listed soft materials, 1 for
            // everything else.
            return 15f;
        }
        final Material2 p;
        if ((p = block.getMaterial()) == Material2.PLANT || p == Material2.LEAVES || p == Material2.VINE || p == Material2.WEB || p == Material2.WOOD) {
            return 1.5f;
        }
        return 1f;
    }

    public SwordItem(final ToolMaterial context) {
        this.context = context;
        this.maxStackSize = 1;
        this.setCreativeTab(context.getCreativeTab());
        this.setFull3D();
        this.attackDamage = 4f + this.context.getBaseDamage();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Multimap getAttributeModifiers() {
        final Multimap multimap;
        (multimap = super.getAttributeModifiers()).put(ItemDataLoader.ATTACK_DAMAGE.getName(), new Profile(attackUuid, StringDecoder.decodeString(""), this.attackDamage, 0));
        return multimap;
    }

    public String toString2() {
        return this.context.toString();
    }

    @Override
    public boolean getIsRepairable(final ItemStack2 a, final ItemStack2 b) {
        // The material's repair item always repairs; anything else is left to the superclass.
        if (this.context.getRepairItem() == b.getItem()) {
            return true;
        }
        return super.getIsRepairable(a, b);
    }

    @Override
    public int getMaxItemUseDuration(final ItemStack2 stack) {
        return 72000;
    }

    @Override
    public boolean onBlockDestroyed(final ItemStack2 stack, final World2 world, final Block block, final int x, final int y, final int z, final Creature3 entity) {
        // only blocks that take time to break wear the item down
        if (block.getBlockHardness(world, x, y, z) != 0.0) {
            stack.damageItem(2, entity);
        }
        return true;
    }

    @Override
    public UseAction getItemUseAction(final ItemStack2 stack) {
        return UseAction.BLOCK;
    }

    @Override
    public ItemStack2 onItemRightClick(final ItemStack2 stack, final World2 world, final PlayerEntity player) {
        // The use length is taken from getMaxItemUseDuration, so changing that method changes how
        // long right-click use lasts.
        player.setItemInUse(stack, this.getMaxItemUseDuration(stack));
        return stack;
    }

    @Override
    public boolean hitEntity(final ItemStack2 stack, final Creature3 target, final Creature3 attacker) {
        stack.damageItem(1, attacker);
        return true;
    }

    @Override
    public boolean isFull3D() {
        return true;
    }
}
