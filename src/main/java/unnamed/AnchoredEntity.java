/*
 * A cart entity whose interaction lets a player mount it when it is empty or already carries that
 * player, and mounting happens only on the non-remote world side.
 */
package unnamed;

public final class AnchoredEntity extends RailCart
{
	private static final String EMPTY_KEY = "";

	public AnchoredEntity(World2 world)
	{
		super(world);
	}

	public AnchoredEntity(World2 world, double x, double y, double z)
	{
		super(world, x, y, z);
	}

	@ Override
	public boolean interactFirst(PlayerEntity player)
	{
		// A rider that is not a player makes this return false; a different player already riding
		// makes it return true without mounting anyone.
		if(riddenByEntity == null || !(riddenByEntity instanceof PlayerEntity) || riddenByEntity == player)
		{
			if(riddenByEntity != null && riddenByEntity != player)
			{
				return false;
			}
			else
			{
				if(!worldObj.isRemote)
				{
					player.setRiding(this);
				}

				return true;
			}
		}
		else
		{
			return true;
		}
	}

	@ Override
	public int getDisplayOffsetDefault()
	{
		return 0;
	}

}
