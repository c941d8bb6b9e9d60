/*
 * Fills a Board with one pattern, a two-entry order, instruments and channel panning, then reads
 * entries outside what was set. Each miss must return one shared empty pattern or empty
 * instrument, or centre panning of 128.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The tracker module's data (Board) as the player reads it: an order, instrument or channel that the module does
 * not hold gives the empty pattern, the empty instrument or centre panning; instruments count from 1.
 */
class MiscTrackerDataTest {
    @Test
    void whatTheModuleDoesNotHoldFallsBackToTheDefaults() {
        Board song = new Board();
        song.setCells(1);
        ByteArrayReader pattern = new ByteArrayReader();
        song.setCell(0, pattern);
        // Order entry 1 names pattern 5, which is beyond the single pattern held.
        song.setSlotCount(2);
        song.setSlot(1, 5);
        assertSame(pattern, song.getPattern(0));
        // The empty pattern is one shared object, so every later miss must return the same
        // instance.
        ByteArrayReader empty = song.getPattern(2);
        assertNotSame(pattern, empty);
        assertSame(empty, song.getPattern(1), "an order naming a pattern past the patterns");
        assertSame(empty, song.getPattern(-1));

        song.setRowSlotCount(2);
        // Instruments count from 1; slot 0 is never filled and stands for no instrument.
        WorldData instrument = new WorldData();
        song.setRowSlot(1, instrument);
        assertSame(instrument, song.getRowSlot(1));
        WorldData none = song.getRowSlot(0);
        assertNotSame(instrument, none, "instrument 0 is none");
        assertSame(none, song.getRowSlot(2), "a slot never filled");
        // Slot 3 is past the two slots set up, and it also falls back to the empty instrument.
        assertSame(none, song.getRowSlot(3));

        song.setFlagCount(2);
        song.setFlag(1, 40);
        assertEquals(40, song.getChannelPanning(1));
        // Only channel 1 was given panning, so channel 2 reads the centre value 128.
        assertEquals(128, song.getChannelPanning(2));
    }
}
