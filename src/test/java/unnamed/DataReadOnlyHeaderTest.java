/*
 * Checks that ReadOnlyStatusReport wraps a parent StatusReport so that getters answer from the
 * parent and every setter on the wrapper is ignored. The parent is filled first, the view then
 * gets conflicting writes, and each getter must still return the parent's values. Because the view
 * reads through, a later change to the parent shows up in it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The second-dimension world (ConfiguredEntityType) keeps its parent's header behind ReadOnlyStatusReport: the world
 * reads the parent's seed, clocks, weather and spawn, and what it writes each tick is dropped.
 */
class DataReadOnlyHeaderTest {
    @Test
    void viewReadsTheParentHeaderAndDropsWrites() {
        // Seed 42 and the true flag are the values read back later through the view and through a
        // FrameInfo built from it.
        StatusReport parent = new StatusReport(new FrameInfo(42L, Kind.DEFAULT, true, false, TokenKind.VALUES[0]), "parent");
        parent.setSpawn(1, 2, 3);
        parent.setWorldTime(100L);
        parent.setTotalWorldTime(500L);
        parent.setRaining(true);
        parent.setRainTime(7);
        parent.setThunderTime(9);
        parent.setInitialized(true);
        StatusReport view = new ReadOnlyStatusReport(parent);

        // Every setter gets a value that differs from the parent's, so any write that got through
        // would break an assertion below.
        view.setWorldTime(1L);
        view.setTotalWorldTime(2L);
        view.setRaining(false);
        view.setThundering(true);
        view.setSpawn(0, 0, 0);
        view.setRainTime(0);
        view.setThunderTime(0);
        view.setWorldName("child");
        view.setInitialized(false);

        assertEquals(42L, view.getSeed());
        assertEquals(100L, view.getWorldTime());
        assertEquals(500L, view.getTotalTime());
        assertTrue(view.isRaining());
        assertFalse(view.isThundering());
        assertEquals(7, view.getRainTime());
        assertEquals(9, view.getThunderTime());
        assertEquals(3, view.getSpawnZ());
        assertEquals("parent", view.getWorldName());
        assertTrue(view.isInitialized());
        assertTrue(new FrameInfo(view).isReversed(), "a world made from the view keeps the parent's structures flag");
        // The parent itself is untouched by the writes to the view.
        assertEquals(100L, parent.getWorldTime());

        // Changing the parent after the view exists shows that the view reads live values: 200
        // now, where 100 was read above.
        parent.setWorldTime(200L);
        assertEquals(200L, view.getWorldTime());
    }
}
