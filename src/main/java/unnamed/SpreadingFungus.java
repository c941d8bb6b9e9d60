/*
 * On random ticks, blocks built with the soil material spread the fire block. A random count of
 * zero to two upward steps is drawn: the block either climbs that many random steps, or, for zero,
 * makes three tries in the cells around it one level up. The constructor turns ticking on only for
 * soil. A neighbour change that leaves this block in place sets the state one meta below its own
 * and schedules a further update.
 */
package unnamed;

import java.util.Random;

public final class SpreadingFungus extends BlockLiquid
{
	private static final String CLASS_ID = "CL_00000315";

	@Override
	public void randomTick(World2 world, int x, int y, int z, Random random)
    {
        if (this.material == Material2.soil)
        {
            // Example: i1 = 2 allows up to two climbing steps, while i1 = 0 skips the climb at
            // once and runs the three-try branch below.
            int i1 = random.nextInt(3);
            int j1 = 0;

            while (true)
            {
                if (j1 >= i1)
                {
                    if (i1 != 0)
                    {
                        break;
                    }

                    int k1 = x;

                    // no upward steps were taken: try three spots around the block, one level up
                    for (int l1 = z; j1 < 3; ++j1)
                    {
                        // Offsets are taken from the saved start each time, so the three tries
                        // stay within one cell of the origin instead of drifting.
                        x = k1 + random.nextInt(3) - 1;
                        z = l1 + random.nextInt(3) - 1;

                        if (world.isAirBlock(x, y + 1, z) && this.canSpreadTo(world, x, y, z))
                        {
                            world.replaceBlock(x, y + 1, z, JavaKeywordConstants.fireBlock);
                        }
                    }

                    break;
                }

                int meta = random.nextInt(3);
                ++y;
                x += meta - 1;
                z += random.nextInt(3) - 1;
                BlockState blockstate = world.getBlockAt(x, y, z);

                if (blockstate.material == Material2.air)
                {
                    // Fire goes into the air cell only when one of its six face neighbours is
                    // flammable. Otherwise the climb continues from that cell.
                    if (this.canSpreadTo(world, x - 1, y, z) || this.canSpreadTo(world, x + 1, y, z) || this.canSpreadTo(world, x, y, z - 1) || this.canSpreadTo(world, x, y, z + 1) || this.canSpreadTo(world, x, y - 1, z) || this.canSpreadTo(world, x, y + 1, z))
                    {
                        world.replaceBlock(x, y, z, JavaKeywordConstants.fireBlock);
                        break;
                    }
                }
                else if (blockstate.material.isSolidMaterial())
                {
                    // A solid block ends the walk. A block that is neither air nor solid is passed
                    // through to the next step.
                    break;
                }

                ++j1;
            }
        }
    }
	
	
	public SpreadingFungus(Material2 material)
    {
        super(material);
        this.setTickable(false);

        if (material == Material2.soil)
        {
            this.setTickable(true);
        }
    }
	
	private void updateSpread(World2 world, int x, int y, int z){
        int meta = world.getMetadata(x, y, z);
        world.setBlockState(x, y, z, BlockState.fromMeta(BlockState.getMeta(this) - 1), meta, 2);
        world.scheduleBlockUpdate(x, y, z, BlockState.fromMeta(BlockState.getMeta(this) - 1), this.tickRate(world));
    }
	
	 @Override
	 public void onNeighborBlockChange(World2 world, int x, int y, int z, BlockState entity){
	        super.onNeighborBlockChange(world, x, y, z, entity);
	        
	        if (world.getBlockAt(x, y, z) == this) {
	            this.updateSpread(world, x, y, z);
	        }
	    }
	private boolean canSpreadTo(World2 world, int x, int y, int z)
    {
        Material2 material = world.getBlockAt(x, y, z).getMaterial();
        return material.isFlammable();
    }
}
