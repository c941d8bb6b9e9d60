/*
 * Builds a k by k1 grid from a parent layer by turning each nonzero parent cell into 4, 3 or 1
 * from a random roll seeded by the cell's position; zero cells stay zero. The parent is asked for
 * a grid padded by one cell on every side, and only its interior is read.
 */
package unnamed;

public final class GenLayerRandomCells
        extends SeededRandom {
    private static final String EMPTY_STRING = "";

    public GenLayerRandomCells(final long variable, final SeededRandom super_layer) {
        super(variable);
        next = super_layer;
    }

    @Override
    public int[] pickFour(final int i, final int j, final int k, final int k1) {
        final int[] input = next.pickFour(i - 1, j - 1, k + 2, k1 + 2);
        final int[] result = IntArrayPool.allocate(k * k1);
        for (int n = 0; n < k1; ++n) {
            for (int n2 = 0; n2 < k; ++n2) {
                // The parent grid is k+2 wide and shifted by one, so for n2=0, n=0 this reads
                // input[k+3], the first interior cell.
                final int cell = input[n2 + 1 + (n + 1) * (k + 2)];
                reseed(n2 + i, n + j);
                int next = 0;
                if (cell != 0) {
                    final int max = nextInt(6);
                    // A roll of 0 gives 4, a roll of 1 gives 3, and any other roll gives 1.
                    if (max == 0) {
                        next = 4;
                    } else if (max <= 1) {
                        next = 3;
                    } else {
                        next = 1;
                    }
                }
                result[n2 + n * k] = next;
            }
        }
        return result;
    }
}
