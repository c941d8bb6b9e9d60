/*
 * Places short columns of one fixed block at up to ten random air cells near a point, and always
 * returns true.
 */
package unnamed;

import java.util.Random;

public final class ClusterFeature2 extends MetaPlacedBlock {
	
	private static final String EMPTY = "";

	@Override
	public boolean canStayAt(World2 world, Random random, int x, int y, int z) {
		for (int i = 0; i < 10; i++) {
			int x2 = (x + random.nextInt(8) - random.nextInt(8));
			int y2 = (y + random.nextInt(4) - random.nextInt(4));
			int z2 = (z + random.nextInt(8) - random.nextInt(8));
			if (world.isAirBlock(x2, y2, z2)) {
				// Height is 1 to 3, skewed low: 3 needs nextInt(3) = 2 and then 2 again, a 1-in-9
				// chance.
				int i2 = 1 + random.nextInt(random.nextInt(3) + 1);
				for (int i3 = 0; i3 < i2; i3++) {
					if (JavaKeywordConstants.clusterBlock.canPlaceBlockAt(world, x2, y2 + i3, z2)) {
						world.setBlock(x2, y2 + i3, z2, JavaKeywordConstants.clusterBlock, 0, 2);
					}
				}
			}
		}

		return true;
	}

}
