/*
 * Places a two-block-tall block on a clicked top face: onBlockStartBreak checks the face and both
 * target cells, picks the variant from the owner material, and calls placeSign, which writes both
 * halves with metadata and notifies the world.
 */
package unnamed;

public final class SignPlacer
    extends Item
{
    private Material2 owner;
    private static final String EMPTY_TEXT = "";

    @Override
    public boolean onBlockStartBreak(ItemStack2 stack, PlayerEntity player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
		// Only the top face (side 1) places; the lower half goes in the cell above.
		if(side != 1)
		{
			return false;
		}
		++y;
		BlockState state;
		PlayerEntity target;
		if(owner == Material2.WOOD)
		{
            state = Block.woodVariant;
			target = player;
		} else
		{
            state = Block.otherVariant;
			target = player;
		}
		if(!target.canStandAt(x, y, z, side, stack) || !player.canStandAt(x, y + 1, z, side, stack))
		{
			return false;
		}
        if(!state.canPlaceOn(world, x, y, z))
		{
			return false;
		}
		// Turns yaw into a quarter-turn 0..3, with &3 also folding negatives: yaw 0 gives
		// floor(1.5) = 1, yaw 90 gives floor(2.5) = 2.
		placeSign(world, x, y, z, MathHelper.floorToInt((player.rotationYaw + 180F) * 4F / 360F - 0.5D) & 3, state);
		stack.stackSize--;
		return true;
    }

    public SignPlacer(Material2 owner)
    {
		this.owner = owner;
		maxStackSize = 1;
		setCreativeTab(BooleanFlag.MECHANISMS);
    }

    public static void placeSign(World2 world, int x, int y, int z, int rotation, BlockState state)
    {
		int dx = 0;
		int dz = 0;
		if(rotation == 0)
		{
			dz = 1;
		}
		if(rotation == 1)
		{
			dx = -1;
		}
		if(rotation == 2)
		{
			dz = -1;
		}
		if(rotation == 3)
		{
			dx = 1;
		}
		// c and f count solid blocks at both heights behind and in front along the facing;
		// rotation 1 gives dx = -1, so c checks x+1 and f checks x-1.
		int c = (world.getBlockAt(x - dx, y, z - dz).isSolid() ? 1 : 0) + (world.getBlockAt(x - dx, y + 1, z - dz).isSolid() ? 1 : 0);
		int f = (world.getBlockAt(x + dx, y, z + dz).isSolid() ? 1 : 0) + (world.getBlockAt(x + dx, y + 1, z + dz).isSolid() ? 1 : 0);
		boolean a = world.getBlockAt(x - dx, y, z - dz) == state || world.getBlockAt(x - dx, y + 1, z - dz) == state;
		boolean b = world.getBlockAt(x + dx, y, z + dz) == state || world.getBlockAt(x + dx, y + 1, z + dz) == state;
		boolean e = false;
		// The side flag is set when the same block stands only behind, or otherwise when the front
		// holds more solid blocks than the back.
		if(a && !b)
		{
			e = true;
		} else
		if(f > c)
		{
			e = true;
		}
		world.setBlockAndMetadata(x, y, z, state, rotation, 2);
		// the upper half carries bit 8 plus the side flag in bit 1
		world.setBlockAndMetadata(x, y + 1, z, state, 8 | (e ? 1 : 0), 2);
		world.notifyBlockChange(x, y, z, state);
		world.notifyBlockChange(x, y + 1, z, state);
    }
}
