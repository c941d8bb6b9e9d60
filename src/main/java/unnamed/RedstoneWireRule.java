/*
 * Places redstone wire from an item stack, using one item per successful placement.
 */
package unnamed;

public final class RedstoneWireRule extends Item
	{
	private static final String EMPTY_STRING = "";

	public RedstoneWireRule()
		{
		setCreativeTab(BooleanFlag.MISC);
		}

	@Override
	public boolean onBlockStartBreak(ItemStack2 itemStack, PlayerEntity player, World2 world, int x, int y, int z, int side, float hitX, float hitY,
			float hitZ)
		{
		// A non-air target moves to the neighbour on the clicked side (side 1 turns y 64 into 65),
		// which must be air; a side outside 0 to 5 keeps the clicked block and fails.
		if (world.getBlockAt(x, y, z) != Block.air)
			{
			if (side == 0)
				--y;
			if (side == 1)
				++y;
			if (side == 2)
				--z;
			if (side == 3)
				++z;
			if (side == 4)
				--x;
			if (side == 5)
				++x;
			if (!world.isAir(x, y, z))
				return false;
			}
		if (!player.canPlaceOn(x, y, z, side, itemStack))
			return false;
		else
			if (Block.REDSTONE_WIRE.canPlaceBlockAt(world, x, y, z))
				{
				--itemStack.stackSize;
				world.setBlock(x, y, z, Block.REDSTONE_WIRE);
				}
		return true;
		}
	}
