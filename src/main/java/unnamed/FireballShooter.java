/*
 * A slot that can't take items in, only give them out, and that pays out its charge when an item
 * leaves it. Taking an item (setSlot) or addCharge calls refresh. refresh applies the item's
 * state. Off the remote side, it scales the charge by the item's weight and spawns Chicken
 * entities at the owner, one per tier, until the amount is used up. The charge is then cleared,
 * and trophy or bonus items add a stat.
 */
package unnamed;

public final class FireballShooter extends ModeSlot
{
	private static final String EMPTY_STRING = "";
	private PlayerEntity owner;
	private int charge;

	public FireballShooter(PlayerEntity player, BlockAccess inventory, int x, int y, int z)
	{
		super(inventory, x, y, z);
		this.owner = player;
	}

	@Override
	public void refresh(ItemStack2 itemstack)
	{
		itemstack.setItemState(this.owner.world, this.owner, this.charge);
		if (!this.owner.world.isRemote)
		{
			int exp = this.charge;
			float f = WeightTable.getInstance().getWeight(itemstack);
			if (f == 0.0F)
			{
				exp = 0;
			}
			else if (f < 1.0F)
			{
				// Example: charge 5 with weight 0.3 gives 1.5, which floors to 1 and is rounded up
				// to 2 with a 50 percent chance.
				int i = FastMath.floorFloat(exp * f);
				// Round the fractional part up at random
				if (i < FastMath.ceilToInt(exp * f) && (float) Math.random() < exp * f - i)
				{
					i++;
				}
				exp = i;
			}
			while (exp > 0)
			{
				int k = Chicken.getTier(exp);
				// Each Chicken takes the tier chosen for the amount left, and that tier is
				// subtracted before the next round.
				exp -= k;
				this.owner.world.spawnEntity(new Chicken(this.owner.world, this.owner.posX, this.owner.posY + 0.5D, this.owner.posZ + 0.5D, k));
			}
		}
		this.charge = 0;
		if (itemstack.getItemType() == ItemType.trophyItem)
		{
			this.owner.addStat(StatType.trophyStat, 1);
		}
		if (itemstack.getItemType() == ItemType.bonusItem)
		{
			this.owner.addStat(StatType.bonusStat, 1);
		}
	}

	@Override
	public void addCharge(ItemStack2 itemstack, int cc)
	{
		this.charge += cc;
		this.refresh(itemstack);
	}

	@Override
	public ItemStack2 getSlotCopy(int index)
	{
		if (this.hasCharge())
		{
			// The amount asked for, capped at the stack size, is added to the charge before the
			// item is handed out.
			this.charge += Math.min(index, this.getStackCopy().stackSize);
		}
		return super.getSlotCopy(index);
	}

	@Override
	public void setSlot(PlayerEntity player, ItemStack2 itemstack)
	{
		this.refresh(itemstack);
		super.setSlot(player, itemstack);
	}

	@Override
	public boolean canAcceptItem(ItemStack2 itemstack)
	{
		return false;
	}
}
