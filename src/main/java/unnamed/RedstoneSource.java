/*
 * Glass-like block that reports it can provide power, is not a normal cube, drops nothing and has
 * a tick delay of zero; its constructor sets its category flag to true.
 */
package unnamed;

import java.util.Random;

public final class RedstoneSource extends GlassLikeBlock
{

	private static final String emptyName = "";

	@Override
	public boolean isNormalCube()
	{
		return false;
	}

	@Override
	public boolean canProvidePower()
	{
		return true;
	}

	@Override
	public int quantityDropped(Random random)
	{
		return 0;
	}

	@Override
	public int getTickDelay()
	{
		return 0;
	}

	public RedstoneSource(Material2 enum2, boolean flag)
	{
		super(OwnerHolder.decodeString(""), enum2, flag);
		setCategory(BooleanFlag.TRUE);
	}
	
}
