/*
 * Grows a tree whose trunk may bend sideways near the top and which may get a second short branch,
 * both capped with leaf layers. canStayAt first checks that the space is free and the ground is
 * grass or dirt, then places logs, while placeLeaves puts leaves only into air or water. Logs
 * likewise go only into air or water, and the highest log placed sets the height of the leaf
 * layers.
 */
package unnamed;

import java.util.Random;

public final class TreeGenerator3 extends AbstractBlockBase {
	private void placeLeaves(final World2 world, 
			final int x,
			final int y,  
			final int z) { 
		final BlockState b;
		if( (b = world.getBlockAt(x, y, z)).getMaterial() == Material2.AIR 
				|| b.getMaterial() == Material2.WATER) {
			setMetaByFlag(world, x, y, z, JavaKeywordConstants.LEAVES, (byte) 0);
		}
	}

	/*
	 * Grows a tree, possibly with a bent trunk and a side branch, at the given
	 * position.
	 */
	@Override
	public boolean canStayAt(final World2 world, final Random r, final int xo,
			 final int yo, final int zo) { 
		int branchStart;
		int fatness = 3;          // half width of the foliage layer at the top of the trunk
		// Height is 5 to 9, more often near 7 since it sums two draws.
		int treeHeight = r.nextInt(3)+r.nextInt(3)+5; // min/max height of tree
		boolean canStay = true;

		if(yo >= 1 && yo + treeHeight + 1 <= 256) {
			int z;
			int i;
			int k;
			BlockState b;

			// The checked radius is 0 at the base layer, 1 in the middle and 2 in the top two
			// layers.
			for(int y = yo; y <= yo + 1 + treeHeight; y++) {
				byte radius = 1;

				if(y == yo) {
					radius = 0;
				}

				if(y >= (yo + 1 + treeHeight) - 2) {
					radius = 2;
				}

				for(int x = xo - radius; x <= xo + radius && canStay; x++) {
					for(z = zo - radius; z <= zo + radius && canStay; z++) {
						if(y >= 0 && y < 256) {
							if(!canStayOn(world.getBlockAt(x, y, z))) {
								canStay = false;
							}
							continue;
						}

						canStay = false;
					}
				}
			}

			if(!canStay) {
				return false;
			}

			BlockState tree;
			if(!(((tree = world.getBlockAt(xo, yo - 1, zo)) == JavaKeywordConstants.GRASS || tree == JavaKeywordConstants.DIRT) && yo < 256
					- treeHeight - 1)) {
				return false;
			}
			// The ground block becomes dirt before any log is placed.
			setMetaDefault(world, xo, yo - 1, zo, JavaKeywordConstants.DIRT);

			int branchDir = r.nextInt(4);
			// From foliageBase up, the trunk shifts one block in branchDir per layer for branchLen
			// layers, 1 to 3, giving the bend; e.g. height 7, foliageBase 4 and branchLen 3 shift
			// layers 4, 5 and 6.
			int foliageBase = treeHeight - r.nextInt(4) - 1;
			int branchLen = 3 - r.nextInt(3);
			int branchHeight = 0;
			int treeX = xo;
			int treeZ = zo;
			// trunk
			for(i = 0; i < treeHeight; i++) {
				k = yo + i;

				if(i >= foliageBase && branchLen > 0) {
					treeX += DirectionTables.dirX[branchDir];
					treeZ += DirectionTables.dirZ[branchDir];
					branchLen--;
				}

				if(!((b= world.getBlockAt(treeX, k, treeZ)).getMaterial() == Material2.AIR || b.getMaterial() == Material2.WATER)) {
					continue;
				}

				setMetaByFlag(world, treeX, k, treeZ, JavaKeywordConstants.LOG, (byte) 0);

				branchHeight = k;
			}

			// foliageTop
			for(i = -1; i <= 1; i++) {
				for(k = -1; k <= 1; k++) {
					placeLeaves(world, treeX + i, branchHeight + 1, treeZ + k);
				}
			}

			placeLeaves(world, treeX + 2, branchHeight + 1, treeZ);
			placeLeaves(world, treeX - 2, branchHeight + 1, treeZ);
			placeLeaves(world, treeX, branchHeight + 1, treeZ + 2);
			placeLeaves(world, treeX, branchHeight + 1, treeZ - 2);

			// foliageBase
			for(i = -fatness; i <= fatness; i++) {
				for(z = -fatness; z <= fatness; z++) {
					// A 7 by 7 square without its four corners, at the level of the top log.
					if(Math.abs(i) != fatness 
							|| Math.abs(z) != fatness) {
						placeLeaves(world, treeX + i, branchHeight, treeZ + z);
					}
				}

			}

			// branch
			treeX = xo;
			treeZ = zo;

			int secondBranchDir = r.nextInt(4);

			// The second branch is grown only when it points another way than the bend.
			if(secondBranchDir != branchDir) {
				branchStart = foliageBase - r.nextInt(2) - 1;
				int branchLen2 = 1 + r.nextInt(3);
				branchHeight = 0;

				// Each step moves the branch one block sideways and one up; occupied spots still
				// use up length, since continue runs the loop update.
				for(int step = branchStart; step < treeHeight && branchLen2 > 0; step++, branchLen2--) {

					if(step >= 1) {
						int branchY = yo + step;
						treeX += DirectionTables.dirX[secondBranchDir];
						treeZ += DirectionTables.dirZ[secondBranchDir];

						if(!((b = world
								.getBlockAt(treeX, branchY, treeZ)).getMaterial() == Material2.AIR 
								|| b.getMaterial() == Material2.WATER)) {
							continue;
						}

						setMetaByFlag(world, treeX, branchY, treeZ, JavaKeywordConstants.LOG, (byte) 0);
						
						branchHeight = branchY;
					}
				}

				// Leaves are added only when at least one branch log was placed.
				if(branchHeight > 0) {
					// branchTop
					for(int dx = -1; dx <= 1; dx++) {
						for(int dz = -1; dz <= 1; dz++) {
							placeLeaves(world, treeX + dx, branchHeight + 1, treeZ + dz);
						}
					}
					
					// branchBase

					for(int dx = -2; dx <= 2; dx++) {
						for(int dz = -2; dz <= 2; dz++) {
							if(Math.abs(dx) != 2 || Math.abs(dz) != 2) {
								placeLeaves(world, treeX + dx, branchHeight, treeZ+ dz);
							}
						}

					}
				}
			}

			return true;
		} 
		return false;
	}

	/**
	 * The flag is passed to the base class unchanged.
	 */
	public TreeGenerator3(final boolean populate) {
		super(populate);
	}
}
