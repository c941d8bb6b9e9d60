/*
 * Implements a thin plate that sits on a solid block or a fence and emits redstone power while
 * something keeps it pressed. Metadata holds the state: subclasses supply getPower to decode it,
 * getPowerForLevel to encode it, and getWeakPower(World2, ...) to measure what the power should be
 * now. An unpowered plate reacts to entity collisions, and a powered one rechecks itself on
 * scheduled ticks. In both cases updateRedstone writes the new metadata, notifies neighbours,
 * plays a click and reschedules while power remains.
 */
package unnamed;

import java.util.Random;

public abstract class PoweredBlock extends BlockState
{
	private static final String EMPTY = "";
	private String textureName;

	public PoweredBlock(String textureName, Material2 par1Material)
	{
		super(par1Material);
		this.textureName = textureName;
		this.setFlag(BooleanFlag.ENUM);
		this.setTickRandomly(true);
		// Encodes level 15 and then decodes it through updateShape, so the initial bounds are the
		// pressed shape whenever that level decodes to power above 0.
		this.updateShape(this.getPowerForLevel(0x0F));
	}

	@Override
	public boolean canProvidePower()
	{
		return true;
	}

	@Override
	public boolean isNormalCube()
	{
		return false;
	}

	public abstract int getPower(int metadata);

	/**
	 * Takes a metadata value and decodes it with getPower. The plate is inset 1/16 on each
	 * horizontal side, so x and z run from 0.0625 to 0.9375. It is 1/32 tall when powered and 1/16
	 * tall when not.
	 */
	public void updateShape(int power)
	{
		boolean flag = this.getPower(power) > 0;
		float f = 0.0625F;

		if (flag)
		{
			this.setBlockBounds(f, 0.0F, f, 1.0F - f, 0.03125F, 1.0F - f);
		}
		else
		{
			this.setBlockBounds(f, 0.0F, f, 1.0F - f, 0.0625F, 1.0F - f);
		}
	}

	/**
	 * par5 is the power stored before the call and i1 is the newly measured power. Example: par5 0
	 * and i1 15 stores the encoded 15, notifies neighbours, plays the 0.6 pitch sound and
	 * schedules a recheck. A later call with par5 15 and i1 0 stores 0, plays the 0.5 pitch sound
	 * and schedules nothing.
	 */
	public void updateRedstone(World2 par1World, int par2, int par3, int par4, int par5)
	{
		int i1 = this.getWeakPower(par1World, par2, par3, par4);
		boolean flag = par5 > 0;
		boolean flag1 = i1 > 0;

		if (par5 != i1)
		{
			par1World.setMetadata(par2, par3, par4, this.getPowerForLevel(i1), 2);
			this.notifyNeighbors(par1World, par2, par3, par4);
			par1World.markBlockRangeForRenderUpdate(par2, par3, par4, par2, par3, par4);
		}

		if (!flag1 && flag)
		{
			flag1 = false;
			par1World.playSound((double) par2 + 0.5D, (double) par3 + 0.1D, (double) par4 + 0.5D, StepSound.create(""), 0.3F, 0.5F);
		}
		else if (flag1 && !flag)
		{
			flag1 = true;
			par1World.playSound((double) par2 + 0.5D, (double) par3 + 0.1D, (double) par4 + 0.5D, BreakSound.create(""), 0.3F, 0.6F);
		}

		// While power remains, a recheck runs after tickRate ticks. This is how the plate releases
		// once nothing is on it any more.
		if (flag1)
		{
			par1World.scheduleBlockUpdate(par2, par3, par4, this, this.tickRate(par1World));
		}
	}

	/**
	 * Returns a world-space box inset 1/8 on each horizontal side and a quarter of a block tall
	 * above par2.
	 */
	public BoundingBox createBoundingBox(int par1, int par2, int par3)
	{
		float f = 0.125F;
		return BoundingBox.getThreadInstance().getBox((double) ((float) par1 + f), (double) par2, (double) ((float) par3 + f), (double) ((float) (par1 + 1) - f), (double) par2 + 0.25D, (double) ((float) (par3 + 1) - f));
	}

	@Override
	public void registerIcons(Registry par1IconRegister)
	{
		this.blockIcon = par1IconRegister.findByName(this.textureName);
	}

	/**
	 * Sets the delay, in ticks, before updateRedstone's scheduled recheck.
	 */
	@Override
	public int tickRate(World2 par1World)
	{
		return 20;
	}

	@Override
	public int getRenderType()
	{
		return 1;
	}

	/**
	 * Notifies both the plate's own position and the block below, which receives the strong power
	 * on side 1.
	 */
	public void notifyNeighbors(World2 par1World, int par2, int par3, int par4)
	{
		par1World.notifyBlock(par2, par3, par4, this);
		par1World.notifyBlock(par2, par3 - 1, par4, this);
	}

	@Override
	public void onNeighborChanged(World2 par1World, int par2, int par3, int par4, BlockState par5)
	{
		boolean flag = false;

		// Uses the same support test as canPlaceBlockAt, so a plate that loses its solid block or
		// fence drops as an item and is removed.
		if (!World2.isSideSolid(par1World, par2, par3 - 1, par4) && !FenceBlock2.isFence(par1World.getBlockAt(par2, par3 - 1, par4)))
		{
			flag = true;
		}

		if (flag)
		{
			this.dropBlockAsItem(par1World, par2, par3, par4, par1World.getMetadata(par2, par3, par4), 0);
			par1World.setBlockToAir(par2, par3, par4);
		}
	}

	@Override
	public void setBlockBoundsBasedOnState(WorldAccess par1iBlockAccess, int par2, int par3, int par4)
	{
		this.updateShape(par1iBlockAccess.getMetadata(par2, par3, par4));
	}

	/**
	 * Ticks the block if it's been scheduled
	 */
	@Override
	public void updateTick(World2 par1World, int par2, int par3, int par4, Random par5Random)
	{
		// Runs only where isRemote is false, and only while the stored metadata still decodes to
		// power above 0.
		if (!par1World.isRemote)
		{
			int l = par1World.getMetadata(par2, par3, par4);
			int i1 = this.getPower(l);

			if (i1 > 0)
			{
				this.updateRedstone(par1World, par2, par3, par4, i1);
			}
		}
	}

	@Override
	public void setBlockBoundsForItemRender()
	{
		float f = 0.5F;
		float f1 = 0.125F;
		float f2 = 0.5F;
		// Evaluates to full width and depth, with a height from 0.375 to 0.625 centred in the
		// block.
		this.setBlockBounds(0.5F - f, 0.5F - f1, 0.5F - f2, 0.5F + f, 0.5F + f1, 0.5F + f2);
			}

	/**
	 * Checks whether the block below is solid or a fence. Params: world, x, y, z
	 */
	@Override
	public boolean canPlaceBlockAt(World2 par1World, int par2, int par3, int par4)
	{
		if (World2.isSideSolid(par1World, par2, par3 - 1, par4) || FenceBlock2.isFence(par1World.getBlockAt(par2, par3 - 1, par4)))
		{
			return true;
		}
		return false;
	}

	/**
	 * Called whenever the block is removed.
	 */
	@Override
	public void breakBlock(World2 par1World, int par2, int par3, int par4, BlockState par5, int par6)
	{
		// par6 is the metadata the removed block had, so neighbours are told only when it was
		// still emitting power, before the parent removal runs.
		if (this.getPower(par6) > 0)
		{
			this.notifyNeighbors(par1World, par2, par3, par4);
		}

		super.breakBlock(par1World, par2, par3, par4, par5, par6);
	}

	/**
	 * Returns the power derived from the block's metadata, on any side. Args: blockAccess, X, Y, Z, side.
	 */
	@Override
	public int getWeakPower(WorldAccess par1iBlockAccess, int par2, int par3, int par4, int par5)
	{
		return this.getPower(par1iBlockAccess.getMetadata(par2, par3, par4));
	}

	@Override
	public boolean isPowerSource(WorldAccess par1iBlockAccess, int par2, int par3, int par4)
	{
		return true;
	}

	@Override
	public boolean isSolidBlock()
	{
		return false;
	}

	public abstract int getPowerForLevel(int level);

	/**
	 * Returns the power derived from the block's metadata on side 1, and 0 on every other side. Args: blockAccess, X,
	 * Y, Z, side.
	 */
	@Override
	public int getStrongPower(WorldAccess par1iBlockAccess, int par2, int par3, int par4, int par5)
	{
		return par5 == 1 ? this.getPower(par1iBlockAccess.getMetadata(par2, par3, par4)) : 0;
	}

	/**
	 * Measures the power the plate should have right now, without a side. updateRedstone compares
	 * it against the stored value.
	 */
	public abstract int getWeakPower(World2 world, int x, int y, int z);

	@Override
	public void onEntityCollidedWithBlock(World2 par1World, int par2, int par3, int par4, Entity par5Entity)
	{
		if (!par1World.isRemote)
		{
			int l = par1World.getMetadata(par2, par3, par4);
			int i1 = this.getPower(l);

			// Reacts only while unpowered, so further collisions on a pressed plate do nothing
			// until the scheduled tick releases it.
			if (i1 == 0)
			{
				this.updateRedstone(par1World, par2, par3, par4, i1);
			}
		}
	}

	/**
	 * Returns no bounding box.
	 */
	@Override
	public BoundingBox getSelectedBoundingBox(World2 par1World, int par2, int par3, int par4)
	{
		return null;
	}
}
