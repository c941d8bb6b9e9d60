/*
 * A block that keeps a four-bit mask of attached sides in its metadata, where bits 1, 2, 4 and 8
 * pair with DirectionTables offsets 0 to 3. getDirectionalPower turns a clicked side into one of
 * these bits, and updateBounds builds the hit box from them. When a neighbour changes,
 * updateNeighbors drops the bits whose support has gone, and onNeighborChange removes the block
 * once nothing holds it. On ticks the block randomly spreads copies of itself up, sideways or down
 * unless too many copies are nearby.
 */
package unnamed;

import java.util.Random;

public final class RedstoneWire3 extends BlockState
{
	@Override
	public int quantityDropped(Random random)
	{
		return 0;
	}

	@Override
	public boolean isOpaque()
	{
		return false;
	}

	@Override
	public int getTickRate()
	{
		return 20;
	}

	@Override
	public int getItem()
	{
		return ColorLookup.getMaskB();
	}

	@Override
	public void updateBounds(final WorldAccess world, final int x, final int y, final int z)
	{
		// One sixteenth of a block, the depth of a single-face slab.
		final float thickness = 0.0625F;
		final int meta = world.getMetadata(x, y, z);
		// The box starts inverted, with minimums at 1 and maximums at 0, so each set bit can widen
		// it through Math.min and Math.max.
		float minX = 1.0F;
		float minY = 1.0F;
		float minZ = 1.0F;
		float maxX = 0.0F;
		float maxY = 0.0F;
		float maxZ = 0.0F;
		// Any non-zero metadata counts as attached, so the top-only slab below applies only when
		// meta is 0.
		boolean connected = meta > 0;
		// Bit 2 alone gives x 0 to 0.0625 with full y and z. Each later branch resets the other
		// axes to the full span, so for example meta 2|4 or 2|8 ends up as a full cube.
		if ((meta & 2) != 0)
		{
			maxX = Math.max(maxX, thickness);
			minX = 0.0F;
			minY = 0.0F;
			maxY = 1.0F;
			minZ = 0.0F;
			maxZ = 1.0F;
			connected = true;
		}
		if ((meta & 8) != 0)
		{
			minX = Math.min(minX, 1.0F - thickness);
			maxX = 1.0F;
			minY = 0.0F;
			maxY = 1.0F;
			minZ = 0.0F;
			maxZ = 1.0F;
			connected = true;
		}
		if ((meta & 4) != 0)
		{
			maxZ = Math.max(maxZ, thickness);
			minZ = 0.0F;
			minX = 0.0F;
			maxX = 1.0F;
			minY = 0.0F;
			maxY = 1.0F;
			connected = true;
		}
		if ((meta & 1) != 0)
		{
			minZ = Math.min(minZ, 1.0F - thickness);
			maxZ = 1.0F;
			minX = 0.0F;
			maxX = 1.0F;
			minY = 0.0F;
			maxY = 1.0F;
			connected = true;
		}
		// With no side bits, a connectable block above gives a slab from y 0.9375 to 1.
		if (!connected && isConnectable(world.getBlockAt(x, y + 1, z)))
		{
			minY = Math.min(minY, 1.0F - thickness);
			maxY = 1.0F;
			minX = 0.0F;
			maxX = 1.0F;
			minZ = 0.0F;
			maxZ = 1.0F;
		}
		setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
	}

	@Override
	public int getDirectionalPower(final World2 world, final int x, final int y, final int z, final int side, final float hitX, final float hitY, final float hitZ, final int fallback)
	{
		// Sides 2, 3, 4 and 5 map to bits 1, 4, 8 and 2; any other side gives 0, so the fallback
		// is returned. For example, side 3 returns 4.
		int result = 0;
		switch (side)
		{
			case 2:
				result = 1;
				break;
			case 3:
				result = 4;
				break;
			case 4:
				result = 8;
				break;
			case 5:
				result = 2;
		}
		return result != 0 ? result : fallback;
	}

	@Override
	public int getStrongPower(final WorldAccess world, final int x, final int y, final int z)
	{
		return world.getColumn(x, z).getPower(x, y, z);
	}

	private boolean updateNeighbors(final World2 world, final int x, final int y, final int z)
	{
		final int meta = world.getMetadata(x, y, z);
		int newMeta = meta;
		if (meta > 0)
		{
			for (int side = 0; side <= 3; ++side)
			{
				// side 0 to 3 gives bits 1, 2, 4 and 8, matching the dirX and dirZ offsets indexed
				// by the same side.
				final int bit = 1 << side;
				// A bit is kept while the horizontal neighbour in that direction is connectable,
				// or while the block above is this block with the same bit set.
				if ((meta & bit) != 0 && !isConnectable(world.getBlockAt(x + DirectionTables.dirX[side], y, z + DirectionTables.dirZ[side])) && (world.getBlockAt(x, y + 1, z) != this || (world.getMetadata(x, y + 1, z) & bit) == 0))
				{
					newMeta &= ~bit;
				}
			}
		}
		// false tells the caller to remove the block: no bits remain and nothing connectable is
		// above it. Metadata is written only when a bit was actually cleared.
		if (newMeta == 0 && !isConnectable(world.getBlockAt(x, y + 1, z)))
		{
			return false;
		}
		if (newMeta != meta)
		{
			world.setBlockMetadata(x, y, z, newMeta, 2);
		}
		return true;
	}

	@Override
	public boolean isSideConnected(final World2 world, final int x, final int y, final int z, final int side)
	{
		// Side 1 checks above, 2 checks z+1, 3 checks z-1, 4 checks x+1 and 5 checks x-1; side 0
		// and any other value are never connected.
		switch (side)
		{
			case 1:
			{
				return isConnectable(world.getBlockAt(x, y + 1, z));
			}
			case 2:
			{
				return isConnectable(world.getBlockAt(x, y, z + 1));
			}
			case 3:
			{
				return isConnectable(world.getBlockAt(x, y, z - 1));
			}
			case 4:
			{
				return isConnectable(world.getBlockAt(x + 1, y, z));
			}
			case 5:
			{
				return isConnectable(world.getBlockAt(x - 1, y, z));
			}
			default:
			{
				return false;
			}
		}
	}

	private boolean isConnectable(final BlockState block)
	{
		// Both conditions are needed: the block must be opaque and its material must be solid.
		return block.isOpaque() && block.material.isSolidMaterial();
	}

	private static final String EMPTY = "";

	public RedstoneWire3()
	{
		super(Material2.CIRCUITS);
		setTicking(true);
		setCreativeTab(BooleanFlag.TAB);
	}

	@Override
	public void tickBlock(final World2 world, final PlayerEntity player, final int x, final int y, final int z, final int side)
	{
		// Only off the remote side and only for that held item: the player gets a stat and one
		// item stack with damage 0 is dropped. Everything else goes to the parent handler.
		if (!world.isRemote && player.getHeldItem() != null && player.getHeldItem().getItem() == KeywordTokens.synchronizedKeyword)
		{
			player.addStat(SymbolTable.intSlots[BlockState.getIdOf(this)], 1);
			dropBlockAsItem(world, x, y, z, new ItemStack2(JavaKeywordConstants.Dd, 1, 0));
		}
		else
		{
			super.tickBlock(world, player, x, y, z, side);
		}
	}

	@Override
	public void updateTick(final World2 world, final int x, final int y, final int z, final Random random)
	{
		if (!world.isRemote)
		{
			// Three calls in four return here, so only a quarter of ticks do any work.
			if (world.rand.nextInt(4) != 0)
			{
				return;
			}
			// The scan covers 9 by 9 columns over three heights, 243 cells including this one.
			// Each copy found decrements remaining from 5, so the fifth copy, this block included,
			// marks the area as crowded.
			final int radius = 4;
			int remaining = 5;
			boolean crowded = false;
			// Too many wire blocks nearby stops the wire from spreading
			search:
			for (int scanX = x - radius; scanX <= x + radius; ++scanX)
			{
				for (int scanZ = z - radius; scanZ <= z + radius; ++scanZ)
				{
					for (int scanY = y - 1; scanY <= y + 1; ++scanY)
					{
						if (world.getBlockAt(scanX, scanY, scanZ) == this && --remaining <= 0)
						{
							crowded = true;
							break search;
						}
					}
				}
			}
			final int meta = world.getMetadata(x, y, z);
			// Roll 1 tries to grow upward and rolls 2 to 5 try sideways. A roll of 0, a failed
			// roll 1 or a roll toward a side that is already attached falls through to the
			// downward branch when y > 1.
			final int roll = world.rand.nextInt(6);
			final int dir = DirectionTables.sideDirB[roll];
			if (roll == 1 && y < 255 && world.isAir(x, y + 1, z))
			{
				if (crowded)
				{
					return;
				}
				// A random 4-bit value masked with meta picks a random subset of this block's
				// bits. For example, meta 0101 and a roll of 0111 give 0101; then every bit whose
				// neighbour one level up is not connectable is cleared.
				int grow = world.rand.nextInt(16) & meta;
				if (grow > 0)
				{
					for (int i = 0; i <= 3; ++i)
					{
						if (!isConnectable(world.getBlockAt(x + DirectionTables.dirX[i], y + 1, z + DirectionTables.dirZ[i])))
						{
							grow &= ~(1 << i);
						}
					}
					if (grow > 0)
					{
						world.setBlockAndMetadata(x, y + 1, z, this, grow, 2);
					}
				}
			}
			else if (roll >= 2 && roll <= 5 && (meta & 1 << dir) == 0)
			{
				if (crowded)
				{
					return;
				}
				final BlockState neighbor = world.getBlockAt(x + DirectionTables.dirX[dir], y, z + DirectionTables.dirZ[dir]);
				if (neighbor.material == Material2.AIR)
				{
					// For example, dir 0 gives left 1 and right 3, and dir 3 gives left 0 and
					// right 2.
					final int left = dir + 1 & 0x3;
					final int right = dir + 3 & 0x3;
					// The five options are tried in order: attach to a solid diagonal on the left,
					// then on the right, then wrap around a corner to the left or right, and
					// finally hang in the neighbour cell with meta 0 when the block above it is
					// connectable.
					if ((meta & 1 << left) != 0 && isConnectable(world.getBlockAt(x + DirectionTables.dirX[dir] + DirectionTables.dirX[left], y, z + DirectionTables.dirZ[dir] + DirectionTables.dirZ[left])))
					{
						world.setBlockAndMetadata(x + DirectionTables.dirX[dir], y, z + DirectionTables.dirZ[dir], this, 1 << left, 2);
					}
					else if ((meta & 1 << right) != 0 && isConnectable(world.getBlockAt(x + DirectionTables.dirX[dir] + DirectionTables.dirX[right], y, z + DirectionTables.dirZ[dir] + DirectionTables.dirZ[right])))
					{
						world.setBlockAndMetadata(x + DirectionTables.dirX[dir], y, z + DirectionTables.dirZ[dir], this, 1 << right, 2);
					}
					else if ((meta & 1 << left) != 0 && world.isAir(x + DirectionTables.dirX[dir] + DirectionTables.dirX[left], y, z + DirectionTables.dirZ[dir] + DirectionTables.dirZ[left]) && isConnectable(world.getBlockAt(x + DirectionTables.dirX[left], y, z + DirectionTables.dirZ[left])))
					{
						// The wrapped copy gets bit (dir+2)&3; for example, dir 1 gives bit 3,
						// stored as 8.
						world.setBlockAndMetadata(x + DirectionTables.dirX[dir] + DirectionTables.dirX[left], y, z + DirectionTables.dirZ[dir] + DirectionTables.dirZ[left], this, 1 << (dir + 2 & 0x3), 2);
					}
					else if ((meta & 1 << right) != 0 && world.isAir(x + DirectionTables.dirX[dir] + DirectionTables.dirX[right], y, z + DirectionTables.dirZ[dir] + DirectionTables.dirZ[right]) && isConnectable(world.getBlockAt(x + DirectionTables.dirX[right], y, z + DirectionTables.dirZ[right])))
					{
						world.setBlockAndMetadata(x + DirectionTables.dirX[dir] + DirectionTables.dirX[right], y, z + DirectionTables.dirZ[dir] + DirectionTables.dirZ[right], this, 1 << (dir + 2 & 0x3), 2);
					}
					else if (isConnectable(world.getBlockAt(x + DirectionTables.dirX[dir], y + 1, z + DirectionTables.dirZ[dir])))
					{
						world.setBlockAndMetadata(x + DirectionTables.dirX[dir], y, z + DirectionTables.dirZ[dir], this, 0, 2);
					}
				}
				else if (neighbor.material.isCollisionIgnored() && neighbor.isOpaque())
				{
					world.setBlockMetadata(x, y, z, meta | 1 << dir, 2);
				}
			}
			else if (y > 1)
			{
				final BlockState below = world.getBlockAt(x, y - 1, z);
				// Below is air: a copy with a random subset of this block's bits is placed there,
				// and nothing happens if the subset is 0.
				if (below.material == Material2.AIR)
				{
					final int grow = world.rand.nextInt(16) & meta;
					if (grow > 0)
					{
						world.setBlockAndMetadata(x, y - 1, z, this, grow, 2);
					}
				}
				else if (below == this)
				{
					final int grow = world.rand.nextInt(16) & meta;
					final int belowMeta = world.getMetadata(x, y - 1, z);
					// When the block below is the same block, the subset is OR-ed into its
					// metadata, and the write happens only if it adds a new bit.
					if (belowMeta != (belowMeta | grow))
					{
						world.setBlockMetadata(x, y - 1, z, belowMeta | grow, 2);
					}
				}
			}
		}
	}

	@Override
	public void setBlockBoundsForItemRender()
	{
		// Item rendering uses a full cube, unlike the bit-based bounds that updateBounds builds
		// for placed blocks.
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
	}

	@Override
	public void onNeighborChange(final World2 world, final int x, final int y, final int z, final BlockState neighbor)
	{
		// Only off the remote side. updateWireState is called with the old metadata before the
		// block becomes air, because that metadata is gone once the block is removed.
		if (!world.isRemote && !updateNeighbors(world, x, y, z))
		{
			updateWireState(world, x, y, z, world.getMetadata(x, y, z), 0);
			world.setBlockToAir(x, y, z);
		}
	}

	@Override
	public Item createTileEntity(final int meta, final Random rand, final int bonus)
	{
		return null;
	}

	@Override
	public int getDropId(final int id)
	{
		return ColorLookup.getMaskB();
	}

	@Override
	public boolean canProvidePower()
	{
		return false;
	}

	@Override
	public BoundingBox getCollisionBox(final World2 world, final int x, final int y, final int z)
	{
		return null;
	}
}
