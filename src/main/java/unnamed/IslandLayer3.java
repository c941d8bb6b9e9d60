/*
 * Produces a layer of random region ids from a parent layer. Each cell where the parent value is
 * positive gets an id from a generator reseeded from the cell's world coordinates, so the id
 * depends on position rather than on the order cells are visited. Every other cell becomes 0.
 */
package unnamed;

public final class IslandLayer3 extends SeededRandom {
    private static final String emptyString = "";

    public IslandLayer3(long l, SeededRandom layer) {
        super(l);
        this.next = layer;
    }

    // Replaces every positive parent value with a random id in [2, 300000].
    @Override
    public int[] pickFour(int x, int z, int width, int height) {
        int[] parent = this.next.pickFour(x, z, width, height);
        // Cells are stored row by row, so cell (column, row) sits at index column + row * width.
        int[] result = IntArrayPool.allocate(width * height);

        for(int row = 0; row < height; ++row) {
            for(int column = 0; column < width; ++column) {
                this.reseed(column + x, row + z);
                result[column + row * width] = parent[column + row * width] > 0 ? this.nextInt(299999) + 2 : 0;
            }
        }

        return result;
    }
}
