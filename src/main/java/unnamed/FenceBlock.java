package unnamed;

import java.util.Random;

public class FenceBlock extends BlockState
{
    /**
     * Whether this fence can connect to the given block type
     */
    public boolean canConnectTo(BlockState block)
    {
        return block == JavaKeywordConstants.BLOCK_1 ? true : block == JavaKeywordConstants.BLOCK_2 ? true : block == JavaKeywordConstants.BLOCK_3;
    }

    /**
     * Returns whether this block can be placed in the world at the specified x,y,z
     */
    @Override
    public boolean canPlaceAt(World2 world, int i, int j, int k)
    {
        return super.canPlaceAt(world, i, j, k) && canConnectTo(world.getBlockAt(i, j - 1, k));
    }

    /**
     * Whether the block below the given position can hold this block
     */
    @Override
    public boolean hasConnection(World2 world, int i, int j, int k)
    {
        return canConnectTo(world.getBlockAt(i, j - 1, k));
    }

    /**
     * Drops this block and clears its position if it is no longer held
     */
    public void updateConnection(World2 world, int i, int j, int k)
    {
        if (!hasConnection(world, i, j, k))
        {
            dropBlockAsItem(world, i, j, k, world.getMetadata(i, j, k), 0);
            world.setBlock(i, j, k, getBlockById(0), 0, 2);
        }
    }

    /**
     * Returns the collision box of this block; null means no collision.
     */
    @Override
    public BoundingBox getCollisionBox(World2 world, int i, int j, int k)
    {
        return null;
    }

    @Override
    public void randomTick(World2 world, int i, int j, int k, Random random)
    {
        updateConnection(world, i, j, k);
    }

    public FenceBlock(Material2 material)
    {
        super(material);
        setSolidity(true);
        float f = 0.2F;
        setBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, f * 3F, 0.5F + f);
        setBlockContext(BooleanFlag.CREATIVE_TAB);
    }

    /**
     * Lets the block know when one of its neighbor changes. Doesn't know which neighbor changed (coordinates passed are
     * their own) Args: world, x, y, z, neighbor block
     */
    @Override
    public void onNeighborChanged(World2 world, int i, int j, int k, BlockState l)
    {
        super.onNeighborChanged(world, i, j, k, l);
        updateConnection(world, i, j, k);
    }

    public FenceBlock()
    {
        this(Material2.DEFAULT_MATERIAL);
    }

    /**
     * The type of render function that is called for this block
     */
    @Override
    public int getRenderType()
    {
        return 1;
    }

    @Override
    public boolean isSolid()
    {
        return false;
    }

    @Override
    public boolean isOpaque()
    {
        return false;
    }
}
