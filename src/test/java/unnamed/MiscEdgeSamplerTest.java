/*
 * Checks that EdgeSampler turns an ocean cell whose four neighbours are all ocean into the island
 * biome. A stubbed parent layer supplies ocean everywhere except one land cell, and the island
 * tile is set up before the sampler first reads it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The biome layer EdgeSampler, as the layer stack chains it: an ocean cell with ocean on all four sides becomes the island biome. */
class MiscEdgeSamplerTest {
    @Test
    void oceanCellSurroundedByOceanBecomesIsland() {
        // Tile.islandBiome is static and shared with other tests, so it is only filled in when
        // nothing has set it yet.
        if (Tile.islandBiome == null) {
            Tile.islandBiome = new Tile(250);
        }
        SeededRandom landAtTwoZero = new SeededRandom(0L) {
            @Override
            public int[] pickFour(int x, int z, int width, int depth) {
                int[] cells = new int[width * depth];
                // Index (2 - x) + (-z) * width always marks world cell (2, 0), whatever origin the
                // sampler asks the parent for; for example, origin (-1, -1) with width 5 gives 3 +
                // 5 = 8, which is row 1, column 3.
                cells[2 - x - z * width] = 1;
                return cells;
            }
        };
        int[] cells = new EdgeSampler(4L, landAtTwoZero).getInts(0, 0, 3, 1);
        // Cell 0 has ocean all round and becomes the island, cell 1 touches the land at 2 and
        // stays 0, and cell 2 stays land; only the three requested cells are compared.
        assertArrayEquals(new int[] {Tile.islandBiome.biomeId, 0, 1}, Arrays.copyOf(cells, 3));
    }
}
