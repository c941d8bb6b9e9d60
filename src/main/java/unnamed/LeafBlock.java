/*
 * Solid, randomly ticking block that breaks itself when the block light at its position exceeds
 * 11. Its drop is LEAF_DROP with a quantity of 4, independent of metadata and fortune.
 */
package unnamed;

import java.util.Random;

public final class LeafBlock extends BlockState
{
    private static final String EMPTY = "";

    public LeafBlock()
    {
        super(Material2.SOLID);
        this.setTicking(true);
        this.setSoundType(SoundType.DEFAULT);
    }

    @Override
    public final void randomTick(World2 world, int x, int y, int z, Random random)
    {
        // Breaks and drops itself when the light level gets above 11
        if (world.getLightLevel(LightType.BLOCK, x, y, z) > 11)
        {
            // Drops are made before removal so they use the metadata still stored in the world.
            dropBlock(world, x, y, z, world.getMetadata(x, y, z), 0);
            world.removeBlock(x, y, z);
        }
    }

    @Override
    public final Item getDrop(int metadata, Random random, int fortune)
    {
        return ItemType.LEAF_DROP;
    }

    @Override
    public final int getQuantity(Random random)
    {
        return 4;
    }
}
