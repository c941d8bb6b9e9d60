/*
 * Placeholder block for a block being moved by a piston: it cannot be placed, dropped or picked,
 * and it takes its collision and selection shape from a TweenAnimation block entity at the same
 * spot. That entity holds the carried block, its metadata, the facing and the progress. The
 * collision and bounds methods turn progress into an offset along the facing's BlockState offsets,
 * and breaking or dropping hands control to the entity or to the carried block. When the entity is
 * missing, the block gives no collision box, and activating it on the server clears it.
 */
package unnamed;

import java.util.Random;

public final class PistonHeadBlock extends AbstractBlock
{

	private static final String emptyName = "";

	/**
	 * Never placeable by hand; it appears only by being set into the world alongside a
	 * TweenAnimation entity.
	 */
	@Override
	public boolean canPlaceBlockAt(World2 world, int x, int y, int z)
	{
		return false;
	}

	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z, PlayerEntity entityplayer, int side, float hitX, float hitY, float hitZ)
	{
		// On the server, a placeholder with no block entity is stale, so activating it turns it to
		// air and reports the click as handled.
		if (!world.isRemote && world.getTile(x, y, z) == null)
		{
			world.setBlockAir(x,y,z);
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * Returns the block entity only if it is a TweenAnimation, so callers can treat null as "no
	 * movement in progress".
	 */
	private TweenAnimation getPistonEntity(WorldAccess blockAccess, int x, int y, int z)
	{
		BlockEntity tilentity;
		if ((tilentity = blockAccess.getTile(x, y, z)) instanceof TweenAnimation)
		{
			return (TweenAnimation)tilentity;
		} else
		{
			return null;
		}
	}

	@Override
	public BoundingBox getCollisionBoundingBox(World2 world, int x, int y, int z)
	{
		TweenAnimation tileentitypiston;
		if ((tileentitypiston = getPistonEntity(world, x, y, z)) == null)
		{
			return null;
		}
		// While extending, the distance still to travel is 1 minus progress; for example,
		// extending at progress 0.25 gives an offset of 0.75.
		float f = tileentitypiston.getProgress(0.0F);
		if (tileentitypiston.isExtending())
		{
			f = 1.0F - f;
		}
		return newPistonEntityHelper(world, x, y, z, tileentitypiston.getBlock(), f, tileentitypiston.getFacing());
	}
	
	/**
	 * Starts from the carried block's own collision box and trims the face on the facing side by
	 * offset times progress; for example, with offsetX 1 and progress 0.5, maxX drops by 0.5 while
	 * minX stays.
	 */
	public BoundingBox newPistonEntityHelper(World2 world, int x, int y, int z, Block block, float progress, int facing)
	{
		// A carried block that is this placeholder itself or air has no shape, which also stops
		// the lookup from recursing into this class.
		if (block == this || block.getMaterial() == Material2.air)
		{
			return null;
		} else
		{
			BoundingBox aabb = block.getCollisionBoundingBox(world, x, y, z);
			if(aabb == null)
			{
				return null;
			}
			if(BlockState.offsetX[facing] < 0)
			{
				aabb.minX -= (double)(BlockState.offsetX[facing] * progress);
			} else
			{
				aabb.maxX -= (double)(BlockState.offsetX[facing] * progress);
			}
			if(BlockState.offsetY[facing] < 0)
			{
				aabb.minY -= (double)(BlockState.offsetY[facing] * progress);
			} else
			{
				aabb.maxY -= (double)(BlockState.offsetY[facing] * progress);
			}
			if(BlockState.offsetZ[facing] < 0)
			{
				aabb.minZ -= (double)(BlockState.offsetZ[facing] * progress);
			} else
			{
				aabb.maxZ -= (double)(BlockState.offsetZ[facing] * progress);
			}
			return aabb;
		}
	}

	@Override
	public void breakBlock(World2 world, int x, int y, int z, Block block, int meta)
	{
		BlockEntity tilentity;
		// While an animation is present, breaking finishes it instead of running the default
		// break.
		if ((tilentity = world.getTile(x, y, z)) instanceof TweenAnimation)
		{
			((TweenAnimation)tilentity).finish();
		} else
		{
			super.breakBlock(world, x, y, z, block, meta);
		}
	}

	@Override
	public boolean canPlaceBlockOnSide(World2 world, int x, int y, int z, int side)
	{
		return false;
	}

	@Override
	public Item getItemDropped(int meta, Random random, int fortune)
	{
		return null;
	}

	public PistonHeadBlock()
	{
		super(Material2.PISTON);
		// A hardness of -1 is passed so the placeholder is not broken like an ordinary block.
		setHardness(-1F);
	}

	@Override
	public BlockEntity createBlockEntity(World2 world, int meta)
	{
		// No entity is created here; the TweenAnimation comes from createPistonEntity and is set
		// by the code that starts the move.
		return null;
	}

	@Override
	public int getRenderType()
	{
		return -1;
	}

	@Override
	public void dropBlockAsItemWithChance(World2 world, int x, int y, int z, int meta, float chance, int fortune)
	{
		TweenAnimation tileentitypiston;
		// Instead of an item drop, the server puts the carried block back in place with its stored
		// metadata.
		if (!world.isRemote && (tileentitypiston = getPistonEntity(world, x, y, z)) != null)
		{
			tileentitypiston.getBlock().setBlock(world, x, y, z, tileentitypiston.getBlockMetadata(), 0);
		}
	}

	@Override
	public boolean renderAsNormalBlock()
	{
		return false;
	}

	/**
	 * The block must be a BlockState, or the cast throws ClassCastException.
	 */
	public static BlockEntity createPistonEntity(Block block, int meta, int facing, boolean extending, boolean renderHead)
	{
		return new TweenAnimation((BlockState)block, meta, facing, extending, renderHead);
	}

	@Override
	public Item getPickItem(World2 world, int x, int y, int z)
	{
		return Item.byId(0);
	}

	@Override
	public void registerIcons(IconRegister register)
	{
		icon = register.registerIcon("piston_top_normal");
	}

	@Override
	public void onNeighborChanged(World2 world, int x, int y, int z)
	{
	}

	@Override
	public boolean isNormalCube()
	{
		return false;
	}

	@Override
	public void onNeighborBlockChange(World2 world, int x, int y, int z, Block block)
	{
		if (!world.isRemote)
		{
			world.getTile(x, y, z);
		}
	}

	@Override
	public void setBlockBoundsBasedOnState(WorldAccess blockAccess, int x, int y, int z)
	{
		TweenAnimation tileentitypiston;
		// Same progress rule as the collision box, but here all six bounds are taken from the
		// carried block after onBlockPlaced and shifted by the same amount, so the whole box moves
		// rather than one face.
		if((tileentitypiston = getPistonEntity(blockAccess, x, y, z)) != null)
		{
			Block block;
			if((block = tileentitypiston.getBlock()) != this && block.getMaterial() != Material2.air)
			{
				block.onBlockPlaced(blockAccess, x, y, z);
				float progress = tileentitypiston.getProgress(0.0F);
				if(tileentitypiston.isExtending())
				{
					progress = 1.0F - progress;
				}
				int facing = tileentitypiston.getFacing();
				minX = block.getBlockAtX() - BlockState.offsetX[facing] * progress;
				minY = block.getBlockAtY() - BlockState.offsetY[facing] * progress;
				minZ = block.getBlockAtZ() - BlockState.offsetZ[facing] * progress;
				maxX = block.getBlockMaxX() - BlockState.offsetX[facing] * progress;
				maxY = block.getBlockMaxY() - BlockState.offsetY[facing] * progress;
				maxZ = block.getBlockMaxZ() - BlockState.offsetZ[facing] * progress;
				return;
			}
		}
	}
	
}
