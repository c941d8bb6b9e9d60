package unnamed;

import java.util.Random;

public class SeededGenerator {
	public World2 chunk;

	// Reseeds the random for every cell so each cell's result depends only on the world seed and its position.
	public void generate(ChunkRenderer currentChunk, World2 world, int x, int z, BlockState[] data) {
		int i = radius;
		this.chunk = world;
		int j, k;
		random.setSeed(world.getSeed());
		long xScale = random.nextLong();
		long zScale = random.nextLong();
		for (j = x - i; j <= x + i; ++j) {
			for (k = z - i; k <= z + i; ++k) {
				random.setSeed((long) j * xScale ^ (long) k * zScale ^ world.getSeed());
				this.decorateCell(world, j, k, x, z, data);
			}
		}
	}

	public void decorateCell(World2 chunk, int x, int z, int startX, int startZ, BlockState[] t) {

	}

	public SeededGenerator() {
	}

	public int radius = 8;
	public Random random = new Random();

	private static final String EMPTY_STRING = "";

	// XORs the characters from the end, alternating between two keys.
	public static String decode(final String s) {
		int i = 5 << 4 ^ 1 << 1;
		final int length = s.length();
		final char[] array = new char[length];
		int n = 4 << 4 ^ (2 << 2 ^ 3);
		int j;
		int n2 = j = length - 1;
		int key = 3 << 3 ^ 3;
		while (true) {
			while (n2 >= 0) {
				final int n3 = j;
				final char char1 = s.charAt(n3);
				--j;
				array[n3] = (char) (char1 ^ key);
				if (j < 0) {
					break;
				}
				final int n4 = j;
				--j;
				array[n4] = (char) (s.charAt(n4) ^ n);
				n2 = j;
			}
			break;
		}
		return new String(array);
	}
}
