/*
 * pickFour fills a width-by-height grid in row order and reseeds for each cell from its world
 * coordinates, so a cell gets the same value whichever area asks for it.
 */
package unnamed;

/** The first layer: about one cell in ten is land (1), the rest ocean (0). */
public final class ChunkLayer extends SeededRandom {

	public ChunkLayer(long seed) {
		super(seed);
	}

	@Override
	public int[] pickFour(int x, int z, int width, int height) {
		// Cell (col, row) sits at index col + row * width; with width 4, cell (1, 2) is index 9.
		int[] result = IntArrayPool.allocate(width * height);

		for (int row = 0; row < height; ++row) {
			for (int col = 0; col < width; ++col) {
				this.reseed(x + col, z + row);
				result[col + row * width] = this.nextInt(10) == 0 ? 1 : 0;
			}
		}

		return result;
	}
}
