/*
 * Builds a width×height grid from a parent grid that is one cell larger on every side, judging
 * each cell by its four diagonal neighbours. A zero cell with a non-zero diagonal may take one of
 * those values, and a non-zero cell touching a zero diagonal may become zero. Calling reseed per
 * cell ties each draw to the world position.
 */
package unnamed;

public final class IslandLayer2 extends SeededRandom {

	@Override
	public int[] pickFour(int x, int z, int width, int height) {
		// Asks the parent for a window shifted by −1 and 2 larger, so output (cx, cy) is centred
		// at input (cx+1, cy+1) with all diagonals present; for width 4, each input row is 6 wide.
		int[] input = this.next.pickFour(x - 1, z - 1, width + 2, height + 2);
		int[] destination = IntArrayPool.allocate(width * height);

		for (int cy = 0; cy < height; ++cy) {
			for (int cx = 0; cx < width; ++cx) {
				int nw = input[cx + 0 + (cy + 0) * (width + 2)];
				int ne = input[cx + 2 + (cy + 0) * (width + 2)];
				int sw = input[cx + 0 + (cy + 2) * (width + 2)];
				int se = input[cx + 2 + (cy + 2) * (width + 2)];
				int center = input[cx + 1 + (cy + 1) * (width + 2)];
				this.reseed(cx + x, cy + z);
				if (center == 0 && (nw != 0 || ne != 0 || sw != 0 || se != 0)) {
					int count = 1;
					// count rises once per non-zero diagonal, so if nextInt(n) draws from 0 to
					// n−1, the k-th one replaces selected with chance 1/k, leaving each candidate
					// equally likely.
					int selected = 1;
					if (nw != 0)
						if (this.nextInt(count++) == 0)
							selected = nw;

					if (ne != 0)
						if (this.nextInt(count++) == 0)
							selected = ne;

					if (sw != 0)
						if (this.nextInt(count++) == 0)
							selected = sw;

					if (se != 0)
						if (this.nextInt(count++) == 0)
							selected = se;

					// One draw in three keeps the chosen neighbour; otherwise only 4 carries over
					// and anything else stays 0.
					if (this.nextInt(3) == 0)
						destination[cx + cy * width] = selected;
					else if (selected == 4)
						destination[cx + cy * width] = 4;
					else
						destination[cx + cy * width] = 0;

				} else if (center > 0 && (nw == 0 || ne == 0 || sw == 0 || se == 0)) {
					// A one-in-five draw clears an edge cell to 0, unless its value is 4.
					if (this.nextInt(5) == 0) {
						if (center == 4)
							destination[cx + cy * width] = 4;

						else
							destination[cx + cy * width] = 0;

					} else
						destination[cx + cy * width] = center;

				} else
					destination[cx + cy * width] = center;

			}
		}

		return destination;
	}

	public IslandLayer2(long seed, SeededRandom parent) {
		super(seed);
		this.next = parent;
	}
}
