/*
 * Builds one doubled-resolution layer from its parent: pickFour fetches a half-size parent area
 * with a margin, fills a 2x2 block for each parent cell, then copies the requested window out.
 * stackLayers chains such layers.
 */
package unnamed;

/**
 * Doubles the resolution of its parent: each parent cell gives four cells, the corner keeps the parent's value and
 * the others take one of their neighbouring parent cells, the one between four cells the most common of them.
 */
public class ZoomLayer extends SeededRandom {

	public ZoomLayer(long seed, SeededRandom parent) {
		super(seed);
		this.next = parent;
	}

	@Override
	public int[] pickFour(int x, int z, int width, int height) {
		int parentX = x >> 1;
		int parentZ = z >> 1;
		// Two extra parent cells: one gives the last pair its right and lower neighbours, one
		// covers the shift when x or z is odd; width 16 gives parentWidth 10 and zoomWidth 18.
		int parentWidth = (width >> 1) + 2;
		int parentHeight = (height >> 1) + 2;
		int[] parent = this.next.pickFour(parentX, parentZ, parentWidth, parentHeight);
		int zoomWidth = (parentWidth - 1) << 1;
		int zoomHeight = (parentHeight - 1) << 1;
		int[] zoomed = new int[zoomWidth * zoomHeight];

		for (int row = 0; row < parentHeight - 1; ++row) {
			int index = (row << 1) * zoomWidth;
			int topLeft = parent[row * parentWidth];
			int bottomLeft = parent[(row + 1) * parentWidth];

			for (int col = 0; col < parentWidth - 1; ++col) {
				// Reseeded from the block's absolute doubled coordinates before its picks, tying
				// them to position rather than to the loop index.
				this.reseed((long)(col + parentX) << 1, (long)(row + parentZ) << 1);
				int topRight = parent[col + 1 + row * parentWidth];
				int bottomRight = parent[col + 1 + (row + 1) * parentWidth];
				zoomed[index] = topLeft;
				zoomed[index + zoomWidth] = this.pickRandom(topLeft, bottomLeft);
				zoomed[index + 1] = this.pickRandom(topLeft, topRight);
				zoomed[index + zoomWidth + 1] = this.choose(topLeft, topRight, bottomLeft, bottomRight);
				index += 2;
				// The right column becomes the next pair's left, so each parent value is read once
				// per row.
				topLeft = topRight;
				bottomLeft = bottomRight;
			}
		}

		int[] result = IntArrayPool.allocate(width * height);
		for (int row = 0; row < height; ++row) {
			// An odd x or z starts one zoomed cell in, undoing the floor of the shift: x = -3
			// gives parentX -2, zoomed origin -4, offset 1.
			System.arraycopy(zoomed, (row + (z & 1)) * zoomWidth + (x & 1), result, row * width, width);
		}
		return result;
	}

	protected int choose(int topLeft, int topRight, int bottomLeft, int bottomRight) {
		return this.chooseFour(topLeft, topRight, bottomLeft, bottomRight);
	}

	/** The layer zoomed the given number of times, each zoom seeded one higher. */
	public static SeededRandom stackLayers(long seed, SeededRandom layer, int count) {
		// A count of zero returns the layer unchanged; otherwise the outermost zoom has seed +
		// count - 1.
		for (int i = 0; i < count; ++i) {
			layer = new ZoomLayer(seed + i, layer);
		}
		return layer;
	}
}
