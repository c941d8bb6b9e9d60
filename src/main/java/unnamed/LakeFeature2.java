/*
 * Replaces stone and dirt with a configured block in a five-layer disc around a point, but only if
 * the centre block's material is throwMaterial.
 */
package unnamed;

import java.util.Random;

public final class LakeFeature2 extends MetaPlacedBlock {
	
	private static final String EMPTY = "";

	@Override
	public boolean canStayAt(World2 world, Random random, int x, int y, int z) {
		if (world.getBlockState(x, y, z).getMaterial() != Material2.throwMaterial) {
			return false;
		} else {
			// Radius must exceed 2 or nextInt throws; radius 5 gives a disc radius of 2 to 4.
			int i = random.nextInt(radius - 2) + 2;
			int j = 2;
			for (int k = x - i; k <= x + i; k++) {
				for (int l = z - i; l <= z + i; l++) {
					int i1 = k - x;
					int j1 = l - z;
					// At i = 2 this keeps 13 columns.
					if (((i1 * i1) + (j1 * j1)) <= (i * i)) {
						for (int k1 = y - j; k1 <= y + j; k1++) {
							BlockState block1 = world.getBlockState(k, k1, l);
							if (block1 == JavaKeywordConstants.stoneState || block1 == JavaKeywordConstants.dirtState) {
								world.setBlock(k, k1, l, block, 0, 2);
							}
						}
					}
				}
			}
			return true;
		}
	}

	public LakeFeature2(BlockState block, int radius) {
		this.block = block;
		this.radius = radius;
	}

	private int radius;
	private BlockState block;
	
}
