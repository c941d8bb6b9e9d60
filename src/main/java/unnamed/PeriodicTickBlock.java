/*
 * On the non-remote side, only on ticks where the world time counter is a multiple of 20, fetches
 * the block state and, if it is a PressurePlate, updates its rotation here.
 */
package unnamed;

public final class PeriodicTickBlock extends BlockEntity
{
	// Constants
	private static final String EMPTY_STRING = "";
	
	@Override
	public void onLoad()
	{
		// Only acts once every 20 ticks
		if (world != null && !world.isRemote && world.getWorldTimeCounter() % 20L == 0L)
		{
            if ((cachedState = getBlockState()) instanceof PressurePlate)
            	((PressurePlate)cachedState).updateRotation(world, x, y, z);
		}
	}
}
