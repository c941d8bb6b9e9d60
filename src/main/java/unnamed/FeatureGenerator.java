package unnamed;

import java.util.Random;

public final class FeatureGenerator extends MetaPlacedBlock {
	private Block block;
	private static final String emptyString = "";

	public FeatureGenerator(Block block) {
		this.block = block;
	}

	@Override
	public boolean canStayAt(World2 world, Random random, int x, int y, int z) {
		if (world.getBlockAt(x, y + 1, z) != Block.STONE) {
			return false;
		} else if (world.getBlockAt(x, y - 1, z) != Block.STONE) {
			return false;
		} else if (world.getBlockAt(x, y, z).getMaterial() != Material.AIR && world.getBlockAt(x, y, z) != Block.STONE) {
			return false;
		} else {
			int stoneCount = 0;

			if (world.getBlockAt(x - 1, y, z) == Block.STONE) {
				++stoneCount;
			}

			if (world.getBlockAt(x + 1, y, z) == Block.STONE) {
				++stoneCount;
			}

			if (world.getBlockAt(x, y, z - 1) == Block.STONE) {
				++stoneCount;
			}

			if (world.getBlockAt(x, y, z + 1) == Block.STONE) {
				++stoneCount;
			}

			int solidCount = 0;

			if (world.isSolid(x - 1, y, z)) {
				++solidCount;
			}

			if (world.isSolid(x + 1, y, z)) {
				++solidCount;
			}

			if (world.isSolid(x, y, z - 1)) {
				++solidCount;
			}

			if (world.isSolid(x, y, z + 1)) {
				++solidCount;
			}

			if (stoneCount == 3 && solidCount == 3) {
				world.setBlock(x, y, z, block, 0, 2);
				world.immediateUpdates = true;
				block.generate(world, x, y, z, random);
				world.immediateUpdates = false;
			}

			return true;
		}
	}
}
