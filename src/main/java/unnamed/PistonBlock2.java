/*
 * An item tied to a base block and a merged block. Used against a base block whose low three
 * metadata bits equal the stack's damage, it replaces that block with the merged block, plays its
 * sound and consumes one item. The match counts only when the clicked face is the right one, or
 * when the block one step from the clicked face matches. With the sticky flag set, use goes
 * straight to the superclass. canMoveTo runs the same checks without changing the world.
 */
package unnamed;

public final class PistonBlock2 extends ForwardingWrapper
{
	private static final String EMPTY_NAME = "";

	private final SlabBlock baseBlock;
	private final SlabBlock stickyBlock;

	/**
	 * When true, onBlockStartBreak skips all merging and defers to the superclass.
	 */
	private final boolean sticky;

	public PistonBlock2(BlockState block, SlabBlock baseBlock, SlabBlock stickyBlock, boolean sticky)
	{
		super(block);

		this.baseBlock = baseBlock;
		this.stickyBlock = stickyBlock;

		this.sticky = sticky;

		setMaxDamage(0);
		setUnbreakable(true);
	}

	@ Override
	public String getItemKey(ItemStack2 stack)
	{
		// The item key comes from the base block's variant name for the stack's damage value.
		return baseBlock.getVariantName(stack.getItemDamage());
	}

	/**
	 * Directions 0 to 5 shift the position to -y, +y, -z, +z, -x, +x; any other value leaves it
	 * unchanged, so the clicked block itself is tested.
	 */
	private boolean tryPushBlock(ItemStack2 stack, PlayerEntity owner, World2 world, int x, int y, int z, int direction)
	{
		if(direction == 0)
		{
			--y;
		}

		if(direction == 1)
		{
			++y;
		}

		if(direction == 2)
		{
			--z;
		}

		if(direction == 3)
		{
			++z;
		}

		if(direction == 4)
		{
			--x;
		}

		if(direction == 5)
		{
			++x;
		}

		final BlockState nextBlock = world.getBlockAt(x, y, z);
		// The mask keeps the low three bits, so metadata 13 compares as variant 5; bit 8 is
		// ignored here.
		final int nextBlockMetadata = world.getMetadata(x, y, z) & 7;

		if(nextBlock == baseBlock && nextBlockMetadata == stack.getItemDamage())
		{
			if(world.checkNoEntityCollision(stickyBlock.getCollisionBoundingBox(world, x, y, z)) && world.setBlock(x, y, z, stickyBlock, nextBlockMetadata, 3))
			{
				world.playSoundEffect((float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, stickyBlock.stepSound.getBreakSound(), (stickyBlock.stepSound.getPitch() + 1.0F) / 2.0F, stickyBlock.stepSound.getVolume() * 0.8F);
				// One item is consumed only when no entity blocks the space and the block was set.
				--stack.stackSize;
			}

			// A matching neighbour returns true even if the swap failed, so the caller does not
			// fall back to normal placement.
			return true;
		}

		return false;
	}

	@ Override
	public boolean onBlockStartBreak(ItemStack2 stack, PlayerEntity owner, World2 world, int x, int y, int z, int direction, float xOffset, float yOffset, float zOffset)
	{
		if(sticky)
		{
			return super.onBlockStartBreak(stack, owner, world, x, y, z, direction, xOffset, yOffset, zOffset);
		}

		// An empty stack places nothing and reports failure.
		if(stack.stackSize == 0)
		{
			return false;
		}

		if(!owner.canPlaceAt(x, y, z, direction, stack))
		{
			return false;
		}

		final BlockState currentBlock = world.getBlockAt(x, y, z);

		final int currentBlockMetadata = world.getMetadata(x, y, z);
		final int actualMetadata = currentBlockMetadata & 7;

		final boolean reverseOrientation = (currentBlockMetadata & 8) != 0;
		boolean reversePlacement = false;

		// Matching the clicked block needs the top face (1) of a block without bit 8, or the
		// bottom face (0) of one with bit 8 set.
		if(direction == 1 && !reverseOrientation || direction == 0 && reverseOrientation)
		{
			reversePlacement = true;
		}

		// Try to swap block
		{
			if(reversePlacement && currentBlock == baseBlock && actualMetadata == stack.getItemDamage())
			{
				if(world.checkNoEntityCollision(stickyBlock.getCollisionBoundingBox(world, x, y, z)) && world.setBlock(x, y, z, stickyBlock, actualMetadata, 3))
				{
					world.playSoundEffect((float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, stickyBlock.stepSound.getBreakSound(), (stickyBlock.stepSound.getPitch() + 1.0F) / 2.0F, stickyBlock.stepSound.getVolume() * 0.8F);
					--stack.stackSize;
				}

				return true;
			}
		}

		// Falls back to the superclass only when neither the clicked block nor its neighbour
		// matched.
		if(!tryPushBlock(stack, owner, world, x, y, z, direction))
		{
			return super.onBlockStartBreak(stack, owner, world, x, y, z, direction, xOffset, yOffset, zOffset);
		}
		else
		{
			return true;
		}
	}

	@ Override
	public int getMetadata(int metadata)
	{
		return metadata;
	}

	@ Override
	public boolean canMoveTo(World2 world, int x, int y, int z, int direction, PlayerEntity player, ItemStack2 stack)
	{
		// The original position is kept because x, y, z are shifted below and the superclass must
		// get the clicked block.
		final int startX = x;
		final int startY = y;
		final int startZ = z;

		final BlockState currentBlock = world.getBlockAt(x, y, z);

		final int currentBlockMetadata = world.getMetadata(x, y, z);
		final int actualMetadata = currentBlockMetadata & 7;

		final boolean reverseOrientation = (currentBlockMetadata & 8) != 0;
		boolean reversePlacement = false;

		// Above
		{
			if(direction == 1 && !reverseOrientation || direction == 0 && reverseOrientation)
			{
				reversePlacement = true;
			}

			if(reversePlacement && currentBlock == baseBlock && actualMetadata == stack.getItemDamage())
			{
				return true;
			}
		}

		if(direction == 0)
		{
			--y;
		}

		if(direction == 1)
		{
			++y;
		}

		if(direction == 2)
		{
			--z;
		}

		if(direction == 3)
		{
			++z;
		}

		if(direction == 4)
		{
			--x;
		}

		if(direction == 5)
		{
			++x;
		}

		final BlockState nextBlock = world.getBlockAt(x, y, z);
		final int nextBlockMetadata = world.getMetadata(x, y, z) & 7;

		// A matching neighbour is accepted here just as tryPushBlock would merge it.
		if(nextBlock == baseBlock && nextBlockMetadata == stack.getItemDamage())
		{
			return true;
		}

		return super.canMoveTo(world, startX, startY, startZ, direction, player, stack);
	}

	@ Override
	public IIcon getIconFromDamage(int metadata)
	{
		// The icon is taken from side 2 of this item's block for the given metadata.
		return BlockState.getBase(this).getIcon(2, metadata);
	}
}
