/*
 * Requests a parent area one cell wider on every side, so each output cell can see its north,
 * south, west and east neighbours. Each cell is compared with those four neighbours to choose
 * between -1 and Tile.snow.id.
 */
package unnamed;

/** Draws rivers: a cell whose four neighbours are not all like it becomes the river biome, any other -1 (none). */
public final class ShadeLayer extends SeededRandom {

	public ShadeLayer(long seed, SeededRandom parent) {
		super(seed);
		this.next = parent;
	}

	@Override
	public int[] pickFour(int x, int z, int width, int height) {
		// The parent area starts one cell up and left and is two cells larger in each dimension.
		int[] parent = this.next.pickFour(x - 1, z - 1, width + 2, height + 2);
		int[] result = IntArrayPool.allocate(width * height);

		for (int row = 0; row < height; ++row) {
			for (int col = 0; col < width; ++col) {
				// The parent row stride is width + 2, and output (col, row) maps to parent (col +
				// 1, row + 1). For width 4 and output (0, 0), the indices are centre 7, north 1,
				// south 13, west 6 and east 8.
				int center = parent[col + 1 + (row + 1) * (width + 2)];
				int north = parent[col + 1 + row * (width + 2)];
				int south = parent[col + 1 + (row + 2) * (width + 2)];
				int west = parent[col + (row + 1) * (width + 2)];
				int east = parent[col + 2 + (row + 1) * (width + 2)];
				result[col + row * width] = center == north && center == south && center == west && center == east
						? -1 : Tile.snow.id;
			}
		}

		return result;
	}
}
