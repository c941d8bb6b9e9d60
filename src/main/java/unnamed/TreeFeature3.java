/*
 * Walks down from the given point past air, stopping at y = 2, and requires a specific block
 * there. It then replaces certain blocks with treeBlock inside a disc of random radius h, over the
 * layers y - 1 to y + 1. It returns false only when that block does not match.
 */
package unnamed;

import java.util.Random;

public final class TreeFeature3 extends MetaPlacedBlock {
	private BlockState treeBlock = JavaKeywordConstants.tokenCode363;
	private int height;
	
	public TreeFeature3(int height) {
		this.height = height;
	}
	
	@Override
	public boolean canStayAt(World2 pop, Random rand, int ax, int ay, int az) {
		World2 world = pop;
		
		int x = ax;
		int y = ay;
		int z = az;
		
		while (world.isAir(x, y, z) && y > 2) {
			y--;
		}
		
		if (world.getBlockAt(x, y, z) != JavaKeywordConstants.tokenCode403) {
			return false;
		}
		
		// height must be at least 3, because nextInt rejects a bound below one. A height of 5
		// gives h from 2 to 4.
		int h = rand.nextInt(height - 2) + 2;
		int w = 1;
		
		for (int lx = (x - h); lx <= (x + h); lx++) {
			for (int lz = (z - h); lz <= (z + h); lz++) {
				int dx = lx - x;
				int dz = lz - z;
				
				// Keeps only cells within the circle of radius h. For h = 3, (dx, dz) = (2, 2)
				// gives 8 ≤ 9 and is kept, while (3, 1) gives 10 and is skipped.
				if ((dx * dx) + (dz * dz) > (h * h)) {
					continue;
				}
				
				for (int ly = (y - w); ly <= (y + w); ly++) {
					BlockState b = world.getBlockAt(lx, ly, lz);
					
					if ((b == JavaKeywordConstants.tokenCode366) || (b == JavaKeywordConstants.tokenCode403) || (b == JavaKeywordConstants.ALT_TOKEN)) {
						world.setBlockState(lx, ly, lz, treeBlock, 0, 2);
					}
				}
			}
		}
		
		return true;
	}
}
