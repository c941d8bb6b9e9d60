/*
 * Plays hand-built tracker songs through ModulePlayer at 8000 frames a second and reads the 16-bit
 * PCM back to check pitch, song length, global volume, clipping and sample offsets. Each song is
 * one Board whose orders point at ByteArrayReader patterns. The play helper builds a one-row song
 * that strikes a square-wave instrument, and the length helper builds one order per pattern and
 * asks the player for its length.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.jupiter.api.Test;

/** The tracker-music player, pulled for PCM as a sound system would: a note plays its instrument at its pitch. */
class ModulesTrackerTest {
    @Test
    void aNotePlaysItsSampleAtTheNotesPitch() {
        // A square wave changes sign twice per period, so over the same 800 frames the count of
        // sign changes follows the played frequency; twice the count for a key 12 higher is an
        // octave.
        assertEquals(2.0, signChanges(61) / (double) signChanges(49), 0.1, "twelve keys up is an octave up");
        assertTrue(signChanges(49) > 10);
    }

    @Test
    void theSongLengthFollowsSpeedTempoBreakJumpAndLoop() {
        byte[] empty = {(byte) 0x80};
        // At 8000 Hz and tempo 125 a tick is 8000*5/(125*2) = 160 frames, so four rows at speed 6
        // last 4*6*160 = 3840 frames; at tempo 250 a tick is 80.
        int tick = 8000 * 5 / (125 * 2);
        assertEquals(4 * 6 * tick, length(rows(empty, empty, empty, empty)), "four rows at speed 6, tempo 125");
        assertEquals(4 * 3 * tick, length(rows(effect(15, 3), empty, empty, empty)), "speed 3");
        assertEquals(4 * 6 * (8000 * 5 / (250 * 2)), length(rows(effect(15, 250), empty, empty, empty)), "tempo 250");
        // Order 0 plays rows 0 and 1, and the jump on row 1 skips order 1. Order 2's single row
        // then jumps back to an order already played, which ends the song: 3 rows in all.
        assertEquals(3 * 6 * tick, length(rows(empty, effect(11, 2), empty, empty), rows(empty), rows(effect(11, 0))),
                "a jump to order 2, and the jump back from there ends the song");
        byte[][] twelve = new byte[12][];
        java.util.Arrays.fill(twelve, empty);
        // Parameter 0x10 is read as the decimal digits 1 and 0, so play goes on at row 10 of the
        // twelve-row order and plays rows 10 and 11: 1 + 2 rows.
        assertEquals((1 + 2) * 6 * tick, length(rows(effect(13, 0x10), empty, empty, empty), rows(twelve)),
                "a break goes on at row 10 (decimal digits) of the next order");
        // 0x60 marks row 0 as the loop start and 0x62 on row 1 loops back twice, so rows 0-1 play
        // three times (6 rows), then rows 2 and 3 follow.
        assertEquals((3 * 2 + 2) * 6 * tick, length(rows(effect(14, 0x60), effect(14, 0x62), empty, empty)), "rows 0-1 three times");
        assertEquals((4 + 2) * 6 * tick, length(rows(effect(14, 0xE2), empty, empty, empty)), "the first row held 2 more rows' time");
    }

    /**
     * Every record this helper writes begins with the byte 0x98, followed by the effect number and
     * its parameter.
     */
    private static byte[] effect(int effect, int param) {
        return new byte[] {(byte) 0x98, (byte) effect, (byte) param};
    }

    private static ByteArrayReader rows(byte[]... notes) {
        java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
        for (byte[] note : notes) {
            data.writeBytes(note);
        }
        ByteArrayReader pattern = new ByteArrayReader();
        pattern.setData(data.toByteArray());
        // state is given the record count, which these patterns use as their row count.
        pattern.state = notes.length;
        return pattern;
    }

    private static int length(ByteArrayReader... patterns) {
        Board song = new Board();
        song.setCells(patterns.length);
        song.setSlotCount(patterns.length);
        for (int i = 0; i < patterns.length; i++) {
            song.setCell(i, patterns[i]);
            song.setSlot(i, i);
        }
        // The player is built at 8000, the same rate used in the tick sums above, so getTickLength
        // comes back in output frames.
        ModulePlayer player = new ModulePlayer(8000);
        player.setModule(song);
        return player.getTickLength();
    }

    @Test
    void theGlobalVolumeIsHeldTo0To64AndALoudMixClipsInsteadOfWrapping() {
        short[] full = play(49, 1, 64, 10000);
        assertArrayEquals(full, play(49, 1, 200, 10000), "a global volume above 64 plays as 64");
        assertEquals(0, peak(play(49, 1, -5, 10000)), "below 0 plays as 0: silence");
        short low = 0;
        short high = 0;
        // Two channels at full amplitude add up to about twice the short range; a clipping mix
        // stays pinned at the ends, where a wrapping one would flip sign.
        for (short s : play(49, 2, 64, 32767)) {
            low = (short) Math.min(low, s);
            high = (short) Math.max(high, s);
        }
        assertEquals(32767, high, "two full channels clip at the top");
        assertEquals(-32768, low, "and at the bottom");
    }

    private static int peak(short[] left) {
        int peak = 0;
        for (short s : left) {
            peak = Math.max(peak, Math.abs(s));
        }
        return peak;
    }

    private static int signChanges(int key) {
        short[] left = play(key, 1, 64, 12000);
        int changes = 0;
        short last = 0;
        for (short s : left) {
            // Zero samples are skipped without resetting the last sign, so a silent gap between
            // two runs of the same sign is not counted as a change.
            if (s != 0 && last != 0 && (s > 0) != (last > 0)) {
                changes++;
            }
            if (s != 0) {
                last = s;
            }
        }
        return changes;
    }

    @Test
    void aSampleOffsetPastASamplesEndGoesRoundItsLoopAndWithoutALoopIsSilence() {
        // With a 100-frame loop the read at 256 goes round the loop and still sounds. With loop
        // length 0 it starts past the sample's end and gives silence.
        assertTrue(peak(play(49, 1, 64, 10000, 100, 1)) > 0, "offset 256 of a looped 100-frame sample");
        assertEquals(0, peak(play(49, 1, 64, 10000, 0, 1)), "offset 256 of a 100-frame sample without loop");
    }

    private static short[] play(int key, int channels, int globalVolume, int amplitude) {
        return play(key, channels, globalVolume, amplitude, 100, 0);
    }

    // channels playing one row holding the key, with the sample offset (effect 9) when offset is above 0; the
    // instrument is a square wave of 100 frames at 8000 Hz, looped over loopLength frames; the left samples of 800 frames
    private static short[] play(int key, int channels, int globalVolume, int amplitude, int loopLength, int offset) {
        SectionData wave = new SectionData();
        short[] data = new short[100];
        for (int i = 0; i < data.length; i++) {
            data[i] = (short) (i < 50 ? amplitude : -amplitude);
        }
        wave.setData(data, 0, loopLength, false);
        wave.flags = 8000;
        wave.bits = 64;
        WorldData instrument = new WorldData();
        instrument.setSlot(0, wave);
        ByteArrayReader pattern = new ByteArrayReader();
        // Each channel's record is five bytes: the key, instrument 1 (the slot filled below), a
        // third byte left at zero, the effect and its parameter.
        byte[] row = new byte[5 * channels];
        for (int c = 0; c < channels; c++) {
            row[5 * c] = (byte) key;
            row[5 * c + 1] = 1;
            row[5 * c + 3] = (byte) (offset > 0 ? 9 : 0);
            row[5 * c + 4] = (byte) offset;
        }
        pattern.setData(row);
        Board song = new Board();
        // spare is the field the player takes as global volume; the test above feeds it 200 and -5
        // to see it held within 0 to 64.
        song.spare = globalVolume;
        song.setFlagCount(channels);
        song.setCells(1);
        song.setCell(0, pattern);
        song.setRowSlotCount(1);
        song.setRowSlot(1, instrument);

        ModulePlayer player = new ModulePlayer(8000);
        player.setModule(song);
        // Output is stereo at four bytes a frame, so 800 frames need 3200 bytes, and the left
        // sample of frame i is the native-order short at byte i*4.
        byte[] pcm = new byte[800 * 4];
        player.readSamples(pcm, 800);

        ByteBuffer frames = ByteBuffer.wrap(pcm).order(ByteOrder.nativeOrder());
        short[] left = new short[800];
        for (int i = 0; i < 800; i++) {
            left[i] = frames.getShort(i * 4);
        }
        return left;
    }
}
