package unnamed;

/**
 * Smooths the values of its source: a cell whose opposite neighbours match
 * takes their value, picking one pair at random when both pairs match.
 *
 */
public final class Scale2xPixelSource extends SeededRandom {

    private static final String EMPTY_STRING = "";

    /**
     * Creates the smoothing source
     * 
     * @param random
     *            the seed
     * @param art
     *            the source whose values are smoothed
     */
    public Scale2xPixelSource(long random, SeededRandom art) {
        super(random);
        this.next = art;
    }

    @Override
    public int[] pickFour(int j, int k, int l, int i1) {
        int j1 = j - 1;
        int k1 = k - 1;
        int l1 = l + 2;
        int[] dest = next.pickFour(j1, k1, l1, i1 + 2);
        int[] temp = IntArrayPool.allocate(l * i1);
        for (int l3 = 0; l3 < i1; l3++) {
            for (int i4 = 0; i4 < l; i4++) {
                int j3 = dest[i4 + 0 + (l3 + 1) * l1];
                int k3 = dest[i4 + 2 + (l3 + 1) * l1];
                int l3a = dest[(i4 + 1) + l3 * l1];
                int j4 = dest[(i4 + 1) + (l3 + 2) * l1];
                int k4 = dest[i4 + 1 + (l3 + 1) * l1];
                int ai1[];
                if (j3 == k3 && l3a == j4) {
                    markPixel(i4 + j, l3 + k);
                    if (nextInt(2) == 0)
                        k4 = j3;
                    else
                        k4 = l3a;
                    ai1 = temp;
                } else {
                    if (j3 == k3)
                        k4 = j3;
                    if (l3a == j4)
                        k4 = l3a;
                    ai1 = temp;
                }
                ai1[i4 + l3 * l] = k4;
            }

        }

        return temp;
    }

}
