package unnamed;

/**
 * A filter that combines the output of two parent filters
 * element by element.
 *
 */
public final class BlendedFilter extends SeededRandom {
	/**
	 * The second parent of the blended filter
	 */
	private SeededRandom b;
	/**
	 * The first parent of the blended filter
	 */
	private SeededRandom a;
	private static final String EMPTY = "";

	/**
	 * Create a new blended based on two underlying filters
	 * 
	 * @param seed The seed for the random numbers
	 * @param ga The first of two filters to blend
	 * @param gb The second of two filters to blend
	 */
	public BlendedFilter(long seed, SeededRandom ga, SeededRandom gb) {
		super(seed);

		this.a = ga;
		this.b = gb;
	}

	/**
	 * @see SeededRandom#setSeed(long)
	 */
	@Override
	public void setSeed(long seed) {
		a.setSeed(seed);
		b.setSeed(seed);
		super.setSeed(seed);
	}

	/**
	 * @see SeededRandom#pickFour(int, int, int, int)
	 */
	@Override
	public int[] pickFour(int x, int y, int w, int h) {
		int[] aarr = a.pickFour(x, y, w, h);
		int[] barr = b.pickFour(x, y, w, h);
		int[] result = IntArrayPool.allocate(w * h);

		for (int i = 0; i < w * h; i++) {
			if ((aarr[i] == Tile.grass.id)|| (aarr[i] == Tile.dirt.id)) {
				result[i] = aarr[i];
			} else if ((barr[i] == Tile.snow.id) ){
				if (aarr[i] == Tile.sand.id) {
					result[i] = Tile.gravel.id;
				} else if ((aarr[i] == Tile.stone.id)
						|| (aarr[i] == Tile.air.id)) {
					result[i] = Tile.air.id;
				} else {
					result[i] = barr[i] & 0xff;
				}
			} else {
				result[i] = aarr[i];
			}
		}
		return result;
	}
}
