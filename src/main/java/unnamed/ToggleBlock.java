/*
 * Pairs a lit and an unlit block by power. The unlit instance swaps itself for the lit block as
 * soon as it is powered, while the lit instance only schedules an update when it loses power. Both
 * the drop and the picked item are always the unlit block, and every world change is done only
 * when the world is not remote.
 */
package unnamed;

import java.util.Random;

/**
 * A block that switches between a lit and an unlit variant depending on
 * whether it is powered.
 */
public final class ToggleBlock extends BlockState {

    private final boolean lit;

    /**
     * @param lit If this is the active ("on") block.
     */
    public ToggleBlock(boolean lit) {
        super(Material2.REDSTONE);
        this.lit = lit;
        if (lit) {
            setLightLevel(1);
        }
    }

    @Override
    public ItemStack2 createEntity(int i) {
        return new ItemStack2(Blocks.toggleBlockOff);
    }

    @Override
    public void neighborChanged(World2 world, int x, int y, int z, Block neighbor) {
        if (!world.isRemote) {
            if (this.lit && !world.isBlockPowered(x, y, z)) {
                // Turning off is not done here; only randomTick is shown switching the lit block
                // to unlit, after checking power again.
                world.scheduleBlockUpdate(x, y, z, this, 4);
            } else if (!this.lit && world.isBlockPowered(x, y, z)) {
                // Power turns the block on at once, unlike turning off.
                world.setBlock(x, y, z, Blocks.toggleBlockOn, 0, 2);
            }
        }
    }

    @Override
    public void onBlockAdded(World2 world, int x, int y, int z) {
        // Same check as neighborChanged, so a block placed already powered or unpowered moves
        // toward the matching state.
        if (!world.isRemote) {
            if (this.lit && !world.isBlockPowered(x, y, z)) {
                world.scheduleBlockUpdate(x, y, z, this, 4);
            } else if (!this.lit && world.isBlockPowered(x, y, z)) {
                world.setBlock(x, y, z, Blocks.toggleBlockOn, 0, 2);
            }
        }
    }

    @Override
    public void randomTick(World2 world, int x, int y, int z, Random random) {
        // The block must still be unpowered at this tick, so power that has come back keeps it
        // lit.
        if (!world.isRemote && this.lit && !world.isBlockPowered(x, y, z)) {
            world.setBlock(x, y, z, Blocks.toggleBlockOff, 0, 2);
        }
    }
    
    @Override
    public Item getDrop(int i, Random rand, int fortune) {
        return Item.getItemFromBlock(Blocks.toggleBlockOff);
    }
    
    @Override
    public Item getItem(World2 world, int i, int j, int k) {
        return Item.getItemFromBlock(Blocks.toggleBlockOff);
    }
}
