/*
 * Implements a bow-like item. A right click starts a long use only when the player is in creative
 * or carries ItemList.FLAG. Releasing it turns the ticks held into a charge that sets the speed
 * and flags of a spawned GuidedEntity. Enchantment levels on the stack further adjust that entity,
 * and each shot costs the stack one point of durability. Icons are built in onUpdate and read back
 * through getSlot.
 */
package unnamed;

public final class Bow extends Item 
{
	private Icon slots[];
	public static final String names[] = {KeywordMapWriter.unscramble(""), StringTableD.decodeString(""), KeywordMapWriter.unscramble("")};
    private static final String EMPTY_STRING = "";	
	
	@Override
	public ItemStack2 onBeforeUse(ItemStack2 stack, World2 world, PlayerEntity player)
	{
		return stack;
	}
	
	@Override
	public ItemStack2 onItemRightClick(ItemStack2 stack, World2 world, PlayerEntity player)
	{
        // Without creative mode or at least one FLAG in the inventory, the stack is returned
        // without starting use.
        if (!player.playerState.creative && !player.inventory.hasItem(ItemList.FLAG))
        {
            return stack;
        }
        else
        {
            player.setItemInUse(stack, this.getMaxItemUseDuration(stack));
            return stack;
        }
	}
	
	@Override
	public void onPlayerStoppedUsing(ItemStack2 stack, World2 world, PlayerEntity player, int useDuration)
	{
        boolean infiniteArrows = player.playerState.creative || EnchantmentUtil.getEnchantLevel(Enchantment.INFINITY.id, stack) > 0;

        if (infiniteArrows || player.inventory.hasItem(ItemList.FLAG))
        {
            // useDuration counts down from 72000, so i is the number of ticks held; f becomes
            // seconds and then (f²+2f)/3, e.g. 20 ticks gives 1.0 and 10 ticks about 0.42.
            int i = this.getMaxItemUseDuration(stack) - useDuration;
            float f = (float)i / 20.0F;
            f = (f * f + f * 2.0F) / 3.0F;

            // Below 0.1 nothing fires and nothing is consumed: 2 ticks gives 0.07, while 3 ticks
            // gives about 0.11.
            if ((double)f < 0.1D)
            {
                return;
            }

            if (f > 1.0F)
            {
                f = 1.0F;
            }

            // The charge is capped at 1 above, so the launch value passed here is at most 2.0.
            GuidedEntity entityarrow = new GuidedEntity(world, player, f * 2.0F);

            if (f == 1.0F)
            {
                entityarrow.setFlag(true);
            }

            int j = EnchantmentUtil.getEnchantLevel(Enchantment.POWER.id, stack);

            if (j > 0)
            {
                // Each Power level adds 0.5 on top of a flat 0.5, e.g. level 2 adds 1.5.
                entityarrow.setSpeed(entityarrow.getSpeed() + (double)j * 0.5D + 0.5D);
            }

            int k = EnchantmentUtil.getEnchantLevel(Enchantment.PUNCH.id, stack);

            if (k > 0)
            {
                entityarrow.setKnockback(k);
            }

            if (EnchantmentUtil.getEnchantLevel(Enchantment.FLAME.id, stack) > 0)
            {
                entityarrow.setFire(100);
            }

            stack.damageItem(1, player);
            world.playSound(player, StringTableD.decodeString(""), 1.0F, 1.0F / (itemRandom.nextFloat() * 0.4F + 1.2F) + f * 0.5F);

            // With infinite arrows no FLAG is taken and the entity gets state 2; otherwise one
            // FLAG is consumed per shot.
            if (infiniteArrows)
            {
                entityarrow.state = 2;
            }
            else
            {
                player.inventory.consumeItem(ItemList.FLAG);
            }

            // Durability loss and the sound happen on both sides, but only a non-remote world
            // spawns the entity.
            if (!world.isRemote)
            {
                world.spawnEntity(entityarrow);
            }
        }
	}
	
	@Override
	public int getItemStackLimit()
	{
		return 1;
	}
	
	public Icon getSlot(int slot)
	{
		// slots stays null until onUpdate has run, and slot must be from 0 to names.length - 1.
		return slots[slot];
	}
	
	@Override
	public int getMaxItemUseDuration(ItemStack2 stack)
	{
		return 72000;
	}
	
	@Override
	public UseAction getItemUseAction(ItemStack2 stack)
	{
		return UseAction.BOW;
	}
	
	public Bow()
	{
		maxStackSize = 1;
		setMaxDamage(384);
		setCreativeTab(BooleanFlag.MISC);
	}
	
	@Override
	public void onUpdate(IconRegister model)
	{
		this.itemIcon = model.getEntry((new StringBuilder()).append(getLocalizedName()).append(StringTableD.decodeString("")).toString());
        this.slots = new Icon[names.length];

        for (int i = 0; i < this.slots.length; ++i)
        {
            this.slots[i] = model.getEntry((new StringBuilder()).append(this.getLocalizedName()).append(KeywordMapWriter.unscramble("")).append(names[i]).toString());
        }
	}
}
