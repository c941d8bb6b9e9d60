/*
 * Scatters gravel by random sampling; canStayAt reports true even when no spot qualified.
 */
package unnamed;

import java.util.Random;

/** Ten tries at spots near the point: an empty spot over solid ground gets gravel. */
public final class GravelFeature extends MetaPlacedBlock {

	@Override
	public boolean canStayAt(World2 world, Random random, int x, int y, int z) {
		for (int i = 0; i < 10; ++i) {
			// Two draws subtracted give -7..7 on x and z and -3..3 on y, clustered near zero.
			int spotX = x + random.nextInt(8) - random.nextInt(8);
			int spotY = y + random.nextInt(4) - random.nextInt(4);
			int spotZ = z + random.nextInt(8) - random.nextInt(8);
			if (world.isAirBlock(spotX, spotY, spotZ) && !world.isAirBlock(spotX, spotY - 1, spotZ)) {
				world.setBlock(spotX, spotY, spotZ, Block.GRAVEL, 0, 2);
			}
		}
		return true;
	}
}
