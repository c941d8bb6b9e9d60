/*
 * Checks three small shared tables: the six side directions with their opposites, the packed long
 * key of a chunk position, and the shades of a map colour. Each test reads static arrays or
 * factories directly, so the tests need no setup and share no state.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class SharedBlockCoreTest {

    @Test
    void eachSideFacesTheNegatedOffsetOfItsOpposite() {
        for (int side = 0; side < 6; side++) {
            int opposite = Facing.oppositeSide[side];
            assertEquals(-Facing.offsetX[side], Facing.offsetX[opposite]);
            assertEquals(-Facing.offsetY[side], Facing.offsetY[opposite]);
            assertEquals(-Facing.offsetZ[side], Facing.offsetZ[opposite]);
            // Together with the negation checks above, this makes every side a unit step along
            // exactly one axis.
            assertEquals(1, Math.abs(Facing.offsetX[side]) + Math.abs(Facing.offsetY[side]) + Math.abs(Facing.offsetZ[side]));
            Facing facing = Facing.fromIndex(side);
            assertEquals(Facing.offsetX[side], facing.getOffsetX());
            assertEquals(Facing.offsetY[side], facing.getDy());
            assertEquals(Facing.offsetZ[side], facing.getOffsetZ());
        }
    }

    @Test
    void chunkKeysAreDistinctForNeighbouringAndNegativeChunks() {
        Set<Long> keys = new HashSet<>();
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                // The 5 by 5 grid around the origin includes negative coordinates, and HashSet.add
                // returns false on a repeat, so any two positions that pack to the same key fail
                // here.
                assertTrue(keys.add(ChunkPos.pack(x, z)));
            }
        }
        assertEquals(new ChunkPos(-1, 3), new ChunkPos(-1, 3));
        assertEquals(new ChunkPos(-1, 3).hashCode(), new ChunkPos(-1, 3).hashCode());
        // Swapping x and z must give a different position, so equality depends on which coordinate
        // holds which value.
        assertNotEquals(new ChunkPos(3, -1), new ChunkPos(-1, 3));
    }

    @Test
    void mapColourShadesKeepNothingTransparentAndOrderTheirBrightness() {
        assertEquals(0, SyntaxColor.DEFAULT.shade(2));
        SyntaxColor colour = SyntaxColor.ofIndex(SyntaxColor.LIQUID.index);
        assertEquals(SyntaxColor.LIQUID, colour);
        // Shade 3 must be darkest and shade 2 brightest, compared on the lowest byte only; shade 1
        // must also keep a fully set top (alpha) byte.
        int[] order = {3, 0, 1, 2};
        for (int i = 1; i < order.length; i++) {
            assertTrue((colour.shade(order[i - 1]) & 0xFF) < (colour.shade(order[i]) & 0xFF));
        }
        assertEquals(0xFF000000, colour.shade(1) & 0xFF000000);
    }
}
