package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.jupiter.api.Test;

/** The tracker-music player, pulled for PCM as a sound system would: a note plays its instrument at its pitch. */
class ModulesTrackerTest {
    @Test
    void aNotePlaysItsSampleAtTheNotesPitch() {
        assertEquals(2.0, signChanges(61) / (double) signChanges(49), 0.1, "twelve keys up is an octave up");
        assertTrue(signChanges(49) > 10);
    }

    // one channel, one row holding the key; the instrument is a looped square wave of 100 frames at 8000 Hz
    private static int signChanges(int key) {
        SectionData wave = new SectionData();
        short[] data = new short[100];
        for (int i = 0; i < data.length; i++) {
            data[i] = (short) (i < 50 ? 12000 : -12000);
        }
        wave.setData(data, 0, 100, false);
        wave.flags = 8000;
        wave.bits = 64;
        WorldData instrument = new WorldData();
        instrument.setSlot(0, wave);
        ByteArrayReader pattern = new ByteArrayReader();
        pattern.setData(new byte[] {(byte) key, 1, 0, 0, 0});
        Board song = new Board();
        song.spare = 64;
        song.setCells(1);
        song.setCell(0, pattern);
        song.setRowSlotCount(1);
        song.setRowSlot(1, instrument);

        ModulePlayer player = new ModulePlayer(8000);
        player.setModule(song);
        byte[] pcm = new byte[800 * 4];
        player.readSamples(pcm, 800);

        ByteBuffer frames = ByteBuffer.wrap(pcm).order(ByteOrder.nativeOrder());
        int changes = 0;
        short last = 0;
        for (int i = 0; i < 800; i++) {
            short left = frames.getShort(i * 4);
            if (left != 0 && last != 0 && (left > 0) != (last > 0)) {
                changes++;
            }
            if (left != 0) {
                last = left;
            }
        }
        return changes;
    }
}
