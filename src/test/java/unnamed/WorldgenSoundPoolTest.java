/*
 * Checks WeightedRandomPool.getData. It returns ConfigEntry.EMPTY while the total weight is zero,
 * and otherwise a copy of a drawn entry scaled by the pool's factors.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** A sound pool (WeightedRandomPool) as ConfigEntry builds it: weighted entries, scaled copies, nothing to draw. */
class WorldgenSoundPoolTest {

    @Test
    void aDrawIsAScaledCopyOfAWeightedEntryAndAPoolWithNoWeightGivesTheEmptySound() {
        ResourceLocation location = new ResourceLocation("a", "b");
        WeightedRandomPool pool = new WeightedRandomPool(location, 2.0, 0.5, null);
        assertSame(ConfigEntry.EMPTY, pool.getData(), "no entries");
        pool.addEntry(new WeightedPair(new Placement(location, 9.0, 9.0, false), 0));
        assertSame(ConfigEntry.EMPTY, pool.getData(), "no weight");

        pool.addEntry(new WeightedPair(new Placement(location, 1.5, 0.8, true), 3));
        assertEquals(3, pool.getIndex());
        for (int i = 0; i < 20; i++) {
            Placement drawn = pool.getData();
            // The pool was built with 2.0 and 0.5, so 1.5 × 2.0 gives 3.0 and 0.8 × 0.5 gives 0.4.
            // Scaling the stored entry itself would make these drift from draw to draw.
            assertEquals(3.0, drawn.getScale(), 1e-9, "the zero-weight entry is never drawn, and each draw scales a fresh copy");
            assertEquals(0.4, drawn.getAngle(), 1e-9);
            assertTrue(drawn.isStreaming());
        }
    }
}
