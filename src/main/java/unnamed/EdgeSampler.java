/*
 * Turns ocean cells (id 0) into the island biome when they have ocean on all four sides, and
 * leaves every other cell unchanged. The layer in next is read over an area padded by one cell on
 * each side, so every output cell has its four edge neighbours. No random draw is made.
 */
package unnamed;

public final class EdgeSampler extends SeededRandom {
    private static final String EMPTY = "";

    // An ocean cell whose four neighbours are all ocean is replaced.
    @Override
    public int[] pickFour(int x, int z, int width, int depth) {
        int ix = x;
        int iz = z;
        int iw = width;
        int id = depth;
        int[] array = this.next.getInts(ix - 1, iz - 1, iw + 2, id + 2);
        int[] result = IntArrayPool.getIntArray(iw * id);
        for (int dz = 0; dz < id; dz++) {
            for (int dx = 0; dx < iw; dx++) {
                // With width 3 the padded stride is 5, so cell (0,0) reads index 6. Its z-1 and
                // z+1 neighbours are at 1 and 11, and its x neighbours are at 5 and 7.
                int current = array[(dx + 1) + ((dz + 1) * (iw + 2))];
                int north = array[(dx + 1) + ((dz + 1 + 1) * (iw + 2))];
                int south = array[(dx + 1) + ((dz + 1 - 1) * (iw + 2))];
                int west = array[((dx + 1 - 1) + ((dz + 1) * (iw + 2)))];
                int east = array[((dx + 1 + 1) + ((dz + 1) * (iw + 2)))];
                int oceanCount = 0;
                if (north == 0) {
                    oceanCount++;
                }
                if (east == 0) {
                    oceanCount++;
                }
                if (south == 0) {
                    oceanCount++;
                }
                if (west == 0) {
                    oceanCount++;
                }
                if (current != 0 || oceanCount <= 3) {
                    result[dx + (dz * iw)] = current;
                } else {
                    result[dx + (dz * iw)] = Tile.islandBiome.biomeId;
                }
            }
        }
        return result;
    }

    public EdgeSampler(long seed, SeededRandom next) {
        super(seed);
        this.next = next;
    }
}
