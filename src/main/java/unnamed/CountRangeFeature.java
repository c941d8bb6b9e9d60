/*
 * Starts at the point moved 8 in x and z and, for count steps, replaces the block there if it is
 * the target. It then steps one block in a random direction. Only x and z are clamped to the
 * 16-wide window; y is left free.
 */
package unnamed;

import java.util.Random;

/**
 * An ore vein: up to the given number of blocks, each replacing the target block, grown step by step from the point
 * moved 8 blocks in x and z, as the decorator moves its other features. It keeps inside the 16x16 area that the
 * decorator fills, so it reads no chunk that is not loaded.
 */
public final class CountRangeFeature extends MetaPlacedBlock {

	private final Block block;
	private final int count;
	private final Block target;

	public CountRangeFeature(Block block, int count) {
		// The two-argument form uses stone as the block to replace.
		this(block, count, Block.STONE);
	}

	public CountRangeFeature(Block block, int count, Block target) {
		this.block = block;
		this.count = count;
		this.target = target;
	}

	@Override
	public boolean canStayAt(World2 world, Random random, int x, int y, int z) {
		// x & -16 rounds down to the chunk origin. With x = 37 that gives 32, so minX = 40 and the
		// start 45 lies inside 40 to 55. The start always lies inside the window, because x & -16
		// ≤ x ≤ (x & -16) + 15.
		int minX = (x & -16) + 8;
		int minZ = (z & -16) + 8;
		x += 8;
		z += 8;
		for (int i = 0; i < this.count; ++i) {
			if (world.getBlockAt(x, y, z) == this.target) {
				world.setBlock(x, y, z, this.block, 0, 2);
			}
			// The six outcomes are equally likely, one for each face; default covers 5.
			switch (random.nextInt(6)) {
			case 0:
				++x;
				break;
			case 1:
				--x;
				break;
			case 2:
				++y;
				break;
			case 3:
				--y;
				break;
			case 4:
				++z;
				break;
			default:
				--z;
			}
			// Clamping after each step holds the walk at the window's edge instead of letting it
			// leave.
			x = Math.max(minX, Math.min(minX + 15, x));
			z = Math.max(minZ, Math.min(minZ + 15, z));
		}
		// The result is true on every call, whether or not any block was replaced.
		return true;
	}
}
