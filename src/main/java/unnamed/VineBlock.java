/*
 * Defines a component block built on RedstoneBlock whose metadata holds a two-bit delay in bits
 * 2-3 beside two low bits. Right-clicking cycles the delay 0, 1, 2, 3, 0 and keeps the low bits.
 * getPowerFor maps the delay through SIDE_BITS to 2, 4, 6 or 8, and randomDisplayTick uses the
 * same delay to choose a particle offset from SIDE_OFFSETS. Both the dropped item and the rendered
 * item are KeywordTokens.repeater, and the idle and active variants come from Block.repeaterIdle
 * and Block.repeaterActive.
 */
package unnamed;

import java.util.Random;

public final class VineBlock extends RedstoneBlock
{
    private static final String EMPTY_TEXT = "";

    public VineBlock(boolean isActive)
    {
        super(isActive);
    }

    /**
     * Runs the parent handler, then notifies the neighbouring blocks.
     */
    @Override
    public void onBlockAdded(World2 world, int x, int y, int z, BlockState block, int meta)
    {
        super.onBlockAdded(world, x, y, z, block, meta);
        notifyNeighbors(world, x, y, z);
    }

    /**
     * Returns the item to drop on specified side and metadata
     */
    @Override
    public Item getItemDrop(int side, Random random, int fortune)
    {
        return KeywordTokens.repeater;
    }

    /**
     * How many world ticks before ticking
     */
    @Override
    public int getTickRate()
    {
        return 15;
    }

    /**
     * Called upon block activation (right click on the block.) Cycles the delay stored in bits 2-3 of the metadata.
     */
    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, PlayerEntity player, int side, float hitX, float hitY, float hitZ)
    {
        int meta = world.getMetadata(x, y, z);
        int delay = (meta & 12) >> 2;
        // Precedence makes this ((delay + 1) << 2) & 12, which moves the new delay back into bits
        // 2-3 and wraps 3 to 0; for meta 13 (delay 3, low bits 1), 16 & 12 = 0, and 0 | 1 gives
        // meta 1.
        delay = delay + 1 << 2 & 12;
        world.setMetadata(x, y, z, delay | meta & 3, 3);
        return true;
    }

    @Override
    public boolean isSignalSource(Block block)
    {
        return isDiodeBlock(block);
    }

    @Override
    public boolean isRedstoneSource(WorldAccess blockAccess, int x, int y, int z, int side)
    {
        // Any power above zero from the given side counts as a source.
        return this.getPowerFromSides(blockAccess, x, y, z, side) > 0;
    }

    @Override
    public int getPowerFor(int meta)
    {
        // The delay indexes SIDE_BITS, so the result is 2, 4, 6 or 8; meta 6 has delay 1 and gives
        // 2 × 2 = 4.
        return SIDE_BITS[(meta & 12) >> 2] * 2;
    }

    @Override
    public RedstoneBlock getUnpoweredBlock()
    {
        return (RedstoneBlock) Block.repeaterIdle;
    }

    @Override
    public RedstoneBlock getPoweredBlock()
    {
        return (RedstoneBlock) Block.repeaterActive;
    }

    @Override
    public Item getRenderedTexture(World2 world, int x, int y, int z)
    {
        return KeywordTokens.repeater;
    }

    /**
     * Four entries, one for each value of the two-bit delay, so indexing by the delay never goes
     * out of range.
     */
    private static final int[] SIDE_BITS = new int[] {1, 2, 3, 4};

    /**
     * Indexed by delay in randomDisplayTick; each entry is 0.125 more than the one before.
     */
    public static final double[] SIDE_OFFSETS = new double[] { -0.0625D, 0.0625D, 0.1875D, 0.3125D };

    /**
     * Spawns a particle near the block while it is powered.
     */
    @Override
    public void randomDisplayTick(World2 world, int x, int y, int z, Random random)
    {
        // powered is inherited, and an unpowered block spawns no particles.
        if (powered)
        {
            int meta = world.getMetadata(x, y, z);
            int direction = getDirection(meta);
            // Each coordinate starts at the block centre, with y at 0.4, and is jittered by up to
            // ±0.1.
            double particleX = (double)((float)x + 0.5F) + ((double)random.nextFloat() - 0.5D) * 0.2D;
            double particleY = (double)((float)y + 0.4F) + ((double)random.nextFloat() - 0.5D) * 0.2D;
            double particleZ = (double)((float)z + 0.5F) + ((double)random.nextFloat() - 0.5D) * 0.2D;
            double offsetX = 0.0D;
            double offsetZ = 0.0D;

            // Half the time the offset is a fixed 0.3125 along the direction; otherwise it comes
            // from the delay with the opposite sign, so for direction 0 and delay 2 z moves by
            // -0.3125 or +0.1875.
            if (random.nextInt(2) == 0)
            {
                // Only directions 0 to 3 set an offset; any other value leaves both offsets at
                // zero.
                switch (direction)
                {
                    case 0:
                        offsetZ = -0.3125D;
                        break;
                    case 1:
                        offsetX = 0.3125D;
                        break;
                    case 2:
                        offsetZ = 0.3125D;
                        break;
                    case 3:
                        offsetX = -0.3125D;
                }
            }
            else
            {
                int delay = (meta & 12) >> 2;

                switch (direction)
                {
                    case 0:
                        offsetZ = SIDE_OFFSETS[delay];
                        break;
                    case 1:
                        offsetX = -SIDE_OFFSETS[delay];
                        break;
                    case 2:
                        offsetZ = -SIDE_OFFSETS[delay];
                        break;
                    case 3:
                        offsetX = SIDE_OFFSETS[delay];
                }
            }

            world.spawnParticle(LayoutManager.decodeString(""), particleX + offsetX, particleY, particleZ + offsetZ, 0.0D, 0.0D, 0.0D);
        }
    }
}
