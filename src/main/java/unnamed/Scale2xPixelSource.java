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
    public int[] pickFour(int x, int z, int width, int height) {
        int parentX = x - 1;
        int parentZ = z - 1;
        int parentWidth = width + 2;
        int[] dest = next.pickFour(parentX, parentZ, parentWidth, height + 2);
        int[] temp = IntArrayPool.allocate(width * height);
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int left = dest[col + 0 + (row + 1) * parentWidth];
                int right = dest[col + 2 + (row + 1) * parentWidth];
                int up = dest[(col + 1) + row * parentWidth];
                int down = dest[(col + 1) + (row + 2) * parentWidth];
                int value = dest[col + 1 + (row + 1) * parentWidth];
                int out[];
                if (left == right && up == down) {
                    markPixel(col + x, row + z);
                    if (nextInt(2) == 0)
                        value = left;
                    else
                        value = up;
                    out = temp;
                } else {
                    if (left == right)
                        value = left;
                    if (up == down)
                        value = up;
                    out = temp;
                }
                out[col + row * width] = value;
            }

        }

        return temp;
    }

}
