/*
 * Drives two biome layers whose parents are replaced by fixed() stubs, so each test controls
 * exactly the ints a layer reads. smoothed() feeds one 3x3 grid and reads the single output cell.
 * The blend test reads seven cells of one row. In each column a base value from the first stub
 * meets a snow-or-other value from the second.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Two layers of the biome stack (SeededRandom.createPopulation): the smoothing layer (Scale2xPixelSource) takes the
 * value of a matching pair of opposite neighbours, and the blend (BlendedFilter) lays the second layer's snow over
 * the first layer's biomes. The parent layers here hand out fixed grids, as the lower layers of the stack would.
 */
class RenderingBiomeLayersTest {

    @BeforeAll
    static void registerBiomes() throws IllegalAccessException {
        // Biome registration is borrowed from WorldgenLayerStackTest. It runs only while
        // Tile.grass is still unset, so running both classes in one JVM registers once.
        if (Tile.grass == null) {
            WorldgenLayerStackTest.registerBiomes();
        }
    }

    private static SeededRandom fixed(int... values) {
        return new SeededRandom(0L) {
            @Override
            public int[] pickFour(int x, int z, int width, int height) {
                // Returning a clone on each call means a layer that writes into its parent's array
                // cannot alter the grid seen by later calls.
                return values.clone();
            }
        };
    }

    /** The smoothed centre of a 3x3 grid given row by row. */
    private static int smoothed(int... grid) {
        Scale2xPixelSource layer = new Scale2xPixelSource(1000L, fixed(grid));
        // The seed decides which pair wins when both match. The last case accepts either value, so
        // it does not rest on that choice.
        layer.setSeed(5L);
        return layer.pickFour(0, 0, 1, 1)[0];
    }

    @Test
    void aMatchingPairOfOppositeNeighboursSetsTheCentre() {
        assertEquals(5, smoothed(0, 1, 0, 5, 9, 5, 0, 2, 0), "left and right match");
        assertEquals(7, smoothed(0, 7, 0, 1, 9, 2, 0, 7, 0), "above and below match");
        assertEquals(9, smoothed(0, 1, 0, 3, 9, 4, 0, 2, 0), "no pair matches");
        int both = smoothed(0, 7, 0, 5, 9, 5, 0, 7, 0);
        assertTrue(both == 5 || both == 7, "both pairs match: one of them");
    }

    @Test
    void snowKeepsGrassAndDirtTurnsSandToGravelAndBareGroundToAir() {
        int snow = Tile.snow.id;
        int other = Tile.islandBiome.id;
        BlendedFilter blend = new BlendedFilter(100L,
                fixed(Tile.grass.id, Tile.dirt.id, Tile.sand.id, Tile.stone.id, Tile.air.id, other, Tile.sand.id),
                fixed(snow, snow, snow, snow, snow, snow, other));
        // Column by column: grass and dirt under snow stay, sand becomes gravel, and stone and air
        // become air. The other biome takes the snow, and where the overlay is not snow the base
        // sand is kept. copyOf trims the result to the seven compared cells.
        assertArrayEquals(new int[] {Tile.grass.id, Tile.dirt.id, Tile.gravel.id, Tile.air.id, Tile.air.id, snow, Tile.sand.id},
                java.util.Arrays.copyOf(blend.pickFour(0, 0, 7, 1), 7));
    }
}
