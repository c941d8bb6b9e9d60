package unnamed;

public final class MilkBucketItem extends Item
{
	private static final String EMPTY = "";
	
	@Override
	public ItemStack emit(ItemStack amount, World2 state, PlayerEntity data)
	{
		data.setItemInUse(amount, this.getFixedWidth(amount));
		return amount;
	}
	
	@Override
	public int getFixedWidth(ItemStack state)
	{
		return 32;
	}
	
	@Override
	public ItemStack applyRule(ItemStack amount, World2 state, PlayerEntity data)
	{
		if (!data.capabilities.creativeMode)
		{
			--amount.stackSize;
		}
		
		if (!state.isRemote)
		{
			data.clearEffects();
		}
		
		return amount.stackSize <= 0 ? new ItemStack(ItemRegistry.BUCKET) : amount;
	}
	
	public MilkBucketItem()
	{
		this.setMaxStackSize(1);
		this.setCreativeTab(CreativeTab.DEFAULT);
	}
	
	@Override
	public UseAction onBeforeUse(ItemStack amount)
	{
		return UseAction.DRINK;
	}
}
