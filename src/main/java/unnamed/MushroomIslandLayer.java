/*
 * Reads a parent area one cell wider on every side, so each result cell can see its four diagonal
 * neighbours. The result cell keeps the parent's centre value unless the roll turns it into a
 * mushroom tile.
 */
package unnamed;

/** An ocean cell with ocean on its four corners becomes a mushroom island, one time in a hundred. */
public final class MushroomIslandLayer extends SeededRandom {

	public MushroomIslandLayer(long seed, SeededRandom parent) {
		super(seed);
		this.next = parent;
	}

	@Override
	public int[] pickFour(int x, int z, int width, int height) {
		// For a 4x4 result the parent area is 6x6, starting at x-1 and z-1. Parent index (col+1,
		// row+1) is the centre of result cell (col, row).
		int[] parent = this.next.pickFour(x - 1, z - 1, width + 2, height + 2);
		int[] result = IntArrayPool.allocate(width * height);

		for (int row = 0; row < height; ++row) {
			for (int col = 0; col < width; ++col) {
				int northWest = parent[col + row * (width + 2)];
				int northEast = parent[col + 2 + row * (width + 2)];
				int southWest = parent[col + (row + 2) * (width + 2)];
				int southEast = parent[col + 2 + (row + 2) * (width + 2)];
				int center = parent[col + 1 + (row + 1) * (width + 2)];
				// Reseeded from the cell's world coordinates for every cell, before any roll.
				this.reseed(col + x, row + z);
				// nextInt(100) is reached only when the centre and all four diagonals are 0, so
				// random draws are used only on those cells.
				if (center == 0 && northWest == 0 && northEast == 0 && southWest == 0 && southEast == 0
						&& this.nextInt(100) == 0) {
					center = Tile.MUSHROOM.id;
				}
				result[col + row * width] = center;
			}
		}

		return result;
	}
}
