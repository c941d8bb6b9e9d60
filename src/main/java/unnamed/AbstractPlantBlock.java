/*
 * Base for plant blocks that pick textures from two arrays by metadata. Breaking one flags nearby
 * double-plant blocks by setting a metadata bit. Both arrays must be filled before getIcon is
 * called.
 */
package unnamed;

import java.util.Random;

public abstract class AbstractPlantBlock extends OrientedBlock
{
    public BlockMeta[] icons;
    public BlockMeta[] stages;
    private static final String emptyText = "";

    public AbstractPlantBlock() {
        super(Material2.PLANT);
        this.setRenderState(BooleanFlag.TRUE);
        this.setHardness(2.0f);
        this.setStepSound(STEP_SOUND);
    }

    @Override
    public BlockMeta getIcon(final int meta) {
        // Metadata wraps by modulo, so meta 5 with four icons picks icons[1]. An empty array fails
        // here with a division by zero.
        return this.icons[meta % this.icons.length];
    }

    public static int getStageIndex(final int meta) {
        // Keeps the low two bits, giving stages 0 to 3, so meta 6 gives stage 2.
        return meta & 0x3;
    }

    @Override
    public BlockMeta getIcon(final int side, final int meta) {
        return this.stages[meta % this.stages.length];
    }

    @Override
    public void breakBlock(final World2 world, final int x, final int y, final int z, final Block block, final int meta) {
        final int range = 4;
        final int loadRange = range + 1;
        // The load check reaches one block past the scanned radius. If any of that area is
        // unloaded, nothing in the 9 by 9 by 9 cube is marked.
        if (world.isAreaLoaded(x - loadRange, y - loadRange, z - loadRange, x + loadRange, y + loadRange, z + loadRange)) {

            for (int i = -range; i <= range; ++i) {
                for (int j = -range; j <= range; ++j) {
                    for (int k = -range; k <= range; ++k) {
                        final Block neighbour = world.getBlockAt(x + i, y + j, z + k);
                        if (neighbour.getMaterial() == Material2.DOUBLE_PLANT) {
                            final int metadata = world.getMetadata(x + i, y + j, z + k);
                            // Set bit 8 on nearby blocks of this material
                            if ((metadata & 0x8) == 0x0) {
                                // Writing only when the bit is clear skips blocks that are already
                                // marked, and the OR keeps their other bits.
                                world.setMetadata(x + i, y + j, z + k, (metadata | 0x8), 4);
                            }
                        }
                    }
                }
            }
        }
    }

    public Item createBehavior(final int meta, final Random random, final int fortune) {
        return Item.getItemFromBlock(this);
    }

    public int getDropCount(final Random random) {
        return 1;
    }
}
