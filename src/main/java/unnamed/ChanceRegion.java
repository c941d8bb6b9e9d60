/*
 * Creates a Region2 at the given x and z and calls reset right after construction.
 */
package unnamed;

import java.util.Random;

public final class ChanceRegion extends Region2 {
	public ChanceRegion(World2 world, Random random, int x, int z) {
		super(x, z);
		reset();
	}
}
