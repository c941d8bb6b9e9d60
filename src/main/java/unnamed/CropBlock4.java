package unnamed;

import java.util.Random;

public final class CropBlock4 extends BlockState
{
    private static final String EMPTY_TEXT = "";
    private BlockMeta sproutState;
    private BlockMeta matureState;

    public CropBlock4()
    {
        super(Material2.GRASS);
        setTickRandomly(true);
        setFlag(BooleanFlag.BLOCKS);
    }

    /**
     * Reverts to dirt when the block above is opaque and the light is low; otherwise spreads onto nearby dirt in
     * bright light.
     */
    @Override
    public void randomTick(World2 world, int x, int y, int z, Random random)
    {
        if (!world.isRemote)
        {
            if (world.getLightLevel(x, y + 1, z) < 4 && world.getBlockAt(x, y + 1, z).getLightOpacity() > 2)
            {
                world.setBlock(x, y, z, Block.dirt);
                return;
            }

            if (world.getLightLevel(x, y + 1, z) >= 9)
            {
                int trials = 0;

                while (trials < 4)
                {
                    int i = x + random.nextInt(3) - 1;
                    int j = y + random.nextInt(5) - 3;
                    int k = z + random.nextInt(3) - 1;
                    BlockState above = world.getBlockAt(i, j + 1, k);

                    if (world.getBlockAt(i, j, k) == Block.dirt && world.getMetadata(i, j, k) == 0 && world.getLightLevel(i, j + 1, k) >= 4 && above.getLightOpacity() <= 2)
                    {
                        world.setBlock(i, j, k, this);
                    }

                    ++trials;
                }
            }
        }
    }

    /**
     * Returns the item to drop on specified side and metadata
     */
    @Override
    public Item getItemDrop(int dropSide, Random random, int fortune)
    {
        return Block.dirt.getItemDrop(0, random, fortune);
    }

    /**
     * returns a BlockMeta corresponding to the texture that will be used to render the block on the given side
     */
    @Override
    public IIcon getIcon(int side, int meta)
    {
        return side == 1 ? sproutState : (side == 0 ? Block.dirt.getIconForSide(side) : blockIcon);
    }

    /**
     * Returns the BlockMeta for a side at the given position, using the covered variant when the block above is of
     * a covering material.
     */
    @Override
    public IIcon getIcon(WorldAccess world, int x, int y, int z, int side)
    {
        if (side == 1)
        {
            return sproutState;
        }

        if (side == 0)
        {
            return Block.dirt.getIconForSide(side);
        }

        Material2 material = world.getBlockAt(x, y + 1, z).getMaterial();

        if (material != Material2.SNOW && material != Material2.CRAFTED_SNOW)
        {
            return blockIcon;
        }

        return matureState;
    }

    /**
     * Occasionally spawns a particle above the block.
     */
    @Override
    public void randomDisplayTick(World2 world, int x, int y, int z, Random random)
    {
        super.randomDisplayTick(world, x, y, z, random);

        if (random.nextInt(10) == 0)
        {
            world.spawnParticle(Launcher2.decodeString(""), (double)((float)x + random.nextFloat()), (double)((float)y + 1.1F), (double)((float)z + random.nextFloat()), 0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * Registers the BlockMetas this block needs with the given IconRegister.
     */
    @Override
    public void registerIcons(IconRegister iconRegister)
    {
        blockIcon = iconRegister.registerIcon(getTextureName() + ResourceText.decodeString(""));
        sproutState = iconRegister.registerIcon(getTextureName() + Launcher2.decodeString(""));
        matureState = iconRegister.registerIcon(ResourceText.decodeString(""));
    }
}
