/*
 * Milk bucket: drinking it for 32 ticks clears the player's effects and leaves an empty bucket,
 * unless the player is in creative mode.
 */
package unnamed;

public final class MilkBucketItem extends Item
{
	private static final String EMPTY = "";
	
	@Override
	public ItemStack2 emit(ItemStack2 amount, World2 state, PlayerEntity data)
	{
		data.setItemInUse(amount, this.getFixedWidth(amount));
		return amount;
	}
	
	@Override
	public int getFixedWidth(ItemStack2 state)
	{
		return 32;
	}
	
	@Override
	public ItemStack2 applyRule(ItemStack2 amount, World2 state, PlayerEntity data)
	{
		if (!data.playerState.creative)
		{
			// Creative players keep the stack as it is.
			--amount.stackSize;
		}
		
		// Effects are cleared only on the server side.
		if (!state.isRemote)
		{
			data.clearEffects();
		}
		
		// With a stack size of 1, one non-creative drink reaches 0 and returns a new empty bucket.
		return amount.stackSize <= 0 ? new ItemStack2(ItemRegistry.BUCKET) : amount;
	}
	
	public MilkBucketItem()
	{
		this.setMaxStackSize(1);
		this.setCreativeTab(BooleanFlag.DEFAULT);
	}
	
	@Override
	public UseAction onBeforeUse(ItemStack2 amount)
	{
		return UseAction.DRINK;
	}
}
