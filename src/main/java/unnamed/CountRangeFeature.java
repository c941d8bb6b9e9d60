package unnamed;

import java.util.Random;

/** An ore vein: up to the given number of blocks, grown step by step from the point, each replacing the target block. */
public final class CountRangeFeature extends MetaPlacedBlock {

	private final Block block;
	private final int count;
	private final Block target;

	public CountRangeFeature(Block block, int count) {
		this(block, count, Block.STONE);
	}

	public CountRangeFeature(Block block, int count, Block target) {
		this.block = block;
		this.count = count;
		this.target = target;
	}

	@Override
	public boolean canStayAt(World2 world, Random random, int x, int y, int z) {
		for (int i = 0; i < this.count; ++i) {
			if (world.getBlockAt(x, y, z) == this.target) {
				world.setBlock(x, y, z, this.block, 0, 2);
			}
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
		}
		return true;
	}
}
