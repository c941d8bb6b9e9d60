/*
 * Places copies of a source block, with a stored blockType, around a point. configure and
 * addVariant change both values, and the one-argument constructor leaves blockType at 0.
 */
package unnamed;

import java.util.Random;

public final class VeinGenerator extends MetaPlacedBlock {
	private Block source;

	private int blockType;

	public void configure(
							final Block source, final int blockType) {
		this.source = source;
		this.blockType = blockType;
	}

	public VeinGenerator(final Block source) {
		this.source = source;
	}

	public VeinGenerator(final Block source, final int blockType) {
		this.source = source;
		this.blockType = blockType;
	}

	public void addVariant(final Block source, final int blockType) {
		configure(source, blockType);
	}

	@Override
	public boolean canStayAt(
								final World2 level, final Random random,
								final int x, final int y, final int z) {
		for (int i = 0; i < 64; ++i) {
			// Each offset is the difference of two draws, so x and z land within ±7 and y within
			// ±3 of the start, with values near zero more likely.
			int targetX = x + random.nextInt(8) - random.nextInt(8);
			int targetY = y + random.nextInt(4) - random.nextInt(4);
			int targetZ = z + random.nextInt(8) - random.nextInt(8);
			// In a foggy dimension a spot also needs y below 255.
			if (level.isEmpty(targetX, targetY,
								targetZ) &&
						(((DimensionEffects) level.dimension).
							foggy ? targetY < 255 : true) &&
						source.canPlace(level, targetX, targetY, targetZ))
				level.placeBlock(targetX, targetY, targetZ,
									source, blockType, 2);
		}
		// Returns true whether or not any of the 64 tries placed a block.
		return true;
	}

}
