/*
 * Places a small tree with leaves coded by position. canStayAt picks a type and trunk height, then
 * checks that the space is clear and the ground suitable. It then writes a leaf canopy and a trunk
 * and returns true; otherwise it returns false and places nothing.
 */
package unnamed;

import java.util.Random;

public final class TreeGenerator4 extends MetaPlacedBlock {
	/**
	 * -1 means the type is picked as 0 or 1 at random on each call. The int constructor fixes the
	 * type instead.
	 */
	private int treeType = -1;
	private static final String EMPTY = "";

	@Override
	public boolean canStayAt(World2 world, Random random, int i, int j, int k) {
		// The type, the height of the trunk and some helper vars
		int typeA = random.nextInt(2);
		if (treeType >= 0) {
			typeA = treeType;
		}
		// The trunk height is 4, 5 or 6.
		int height = random.nextInt(3) + 4;
		boolean spaceFree = true;
		if (j >= 1 && j + height + 1 < 256) {

			// Check that the space needed by the tree is free
			for (int y = j; y <= j + 1 + height; ++y) {
				byte radius = 3;
				// The lowest four layers check only the trunk column. Higher layers check a 7 by 7
				// square around it.
				if (y <= j + 3) {
					radius = 0;
				}

				for (int x = i - radius; x <= i + radius && spaceFree; ++x) {
					for (int z = k - radius; z <= k + radius && spaceFree; ++z) {

						if (y >= 0 && y < 256) {
							BlockState state = world.getBlockAt(x, y, z);
							if (state.getMaterial() != Material2.AIR && state.getMaterial() != Material2.LEAVES) {
								spaceFree = false;
							}
						} else {
							spaceFree = false;
						}
					}
				}
			}
			// The space is obstructed
			if (!spaceFree) {
				return false;
			} else {
				BlockState block = world.getBlockAt(i, j - 1, k);
				if (block == JavaKeywordConstants.GRASS || block == JavaKeywordConstants.DIRT || block == JavaKeywordConstants.FARMLAND) {

					// Leaf top y axis
					int currentHeightTop = j + height;
					// Type 1 fills four layers, from 3 below the top up to the top. Type 0 gets
					// only the top layer, at radius 3.
					if (typeA == 1) {
						currentHeightTop = j + height - 3;
					}

					for (int leafY = currentHeightTop; leafY <= j + height; ++leafY) {
						int radius = 1;
						// For type 1, layers below the top use radius 2, a 5 by 5 square, and the
						// top layer uses radius 1, a 3 by 3 square.
						if (leafY < j + height) {
							++radius;
						}

						if (typeA == 0) {
							radius = 3;
						}

						for (int leafX = i - radius; leafX <= i + radius; ++leafX) {
							for (int leafZ = k - radius; leafZ <= k + radius; ++leafZ) {
								// The code starts at 5 and shifts by 1 on the x edges and by 3 on
								// the z edges, giving 1 to 9 over a 3 by 3 grid. For example, the
								// min-x, min-z corner gets 5-1-3=1 and the max-x, max-z corner
								// gets 9.
								byte data = 5;
								if (leafX == i - radius) {
									--data;
								}

								if (leafX == i + radius) {
									++data;
								}

								if (leafZ == k - radius) {
									data -= 3;
								}

								if (leafZ == k + radius) {
									data += 3;
								}

								if (typeA == 0 || leafY < j + height) {
									// Corners are left out
									if ((leafX == i - radius || leafX == i + radius) && (leafZ == k - radius || leafZ == k + radius)) {
										continue;
									}

									if (leafX == i - (radius - 1) && leafZ == k - radius) {
										data = 1;
									}

									if (leafX == i - radius && leafZ == k - (radius - 1)) {
										data = 1;
									}

									if (leafX == i + (radius - 1) && leafZ == k - radius) {
										data = 3;
									}

									if (leafX == i + radius && leafZ == k - (radius - 1)) {
										data = 3;
									}

									if (leafX == i - (radius - 1) && leafZ == k + radius) {
										data = 7;
									}

									if (leafX == i - radius && leafZ == k + (radius - 1)) {
										data = 7;
									}

									if (leafX == i + (radius - 1) && leafZ == k + radius) {
										data = 9;
									}

									if (leafX == i + radius && leafZ == k + (radius - 1)) {
										data = 9;
									}
								}

								// Inner cells below the top layer get no meta
								if (data == 5 && leafY < j + height) {
									data = 0;
								}

								if (data != 0 || j >= j + height - 1) {
									if (!world.getBlockAt(leafX, leafY, leafZ).isAir()) {
										// Leaves use the block id of LOG plus the type, with the
										// edge code as data.
										this.setMetaByFlag(world, leafX, leafY, leafZ, BlockState.fromId(BlockState.getIdOf(JavaKeywordConstants.LOG) + typeA), data);
									}
								}
							}
						}
					}

					// The trunk
					for (int trunkY = 0; trunkY < height; ++trunkY) {
						BlockState current = world.getBlockAt(i, j + trunkY, k);
						if (!current.isAir()) {
							// Trunk blocks run from j to j+height-1, with the same block id and
							// data 10.
							this.setMetaByFlag(world, i, j + trunkY, k, BlockState.fromId(BlockState.getIdOf(JavaKeywordConstants.LOG) + typeA), 10);
						}
					}

					return true;
				} else {
					return false;
				}
			}
		} else {
			return false;
		}

	}

	public TreeGenerator4() {
		super(false);
	}

	public TreeGenerator4(int entityType) {
		super(true);
		this.treeType = entityType;
	}
}
