/*
 * Checks the two A* heuristics on the move from (1, 1) to (4, 5); the map and node arguments are
 * null because neither heuristic reads them.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The A* heuristics on a tile map: squared Euclidean distance, and cost times Manhattan distance. */
class MiscHeuristicsTest {
    @Test
    void estimatesTheRemainingCost() {
        ShadeFunction euclid = new DistanceCalculator();
        ShadeFunction manhattan = new ManhattanDistanceCost(2);

        // dx = 3 and dy = 4, giving 9 + 16 = 25; the square root is never taken.
        assertEquals(25, euclid.computeShade(null, null, 1, 1, 4, 5));
        // Cost 2 times Manhattan distance (3 + 4) gives 14, and swapping the ends gives the same
        // value.
        assertEquals(14, manhattan.computeShade(null, null, 1, 1, 4, 5));
        assertEquals(14, manhattan.computeShade(null, null, 4, 5, 1, 1));
    }
}
