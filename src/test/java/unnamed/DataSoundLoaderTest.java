/*
 * Tests the sound loader of the 2D library. SoundClip and SoundLoader decode a whole WAV stream at
 * once, and the format name picks the decoder; unknown names or bad bytes throw IOException. While
 * SoundSystem's deferral is enabled, Logger2 returns a StreamedResource that decodes only when
 * load is called. A built tracker module is read from a file URL and mixed into PCM samples.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The 2D library's sound loader: a sound file decoded by its format name, at once or when the loading list gets to it. */
class DataSoundLoaderTest {
    /**
     * Builds a tenth of a second of silent 8-bit mono WAV: 800 unsigned samples at 8000 Hz,
     * written through Java Sound so the header is valid.
     */
    private static byte[] wav() throws IOException {
        AudioFormat format = new AudioFormat(8000, 8, 1, false, false);
        byte[] samples = new byte[800];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.sound.sampled.AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), format, samples.length),
                AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }

    @Test
    void aClipIsDecodedFromItsStreamAndPlays() throws Exception {
        InputStream in = new ByteArrayInputStream(wav());
        SoundClip clip = new SoundClip(in, "click.wav");
        // An empty stream afterwards shows the constructor read the file to its end.
        assertEquals(0, in.available(), "the whole file is decoded");
        clip.play();
        clip.loopAt(1.5F, 0.5F);
        clip.stop();
        assertFalse(clip.isPlaying());
    }

    @Test
    void theFormatNameChoosesTheDecoderAndUnknownFormatsOrBadDataAreRefused() throws IOException {
        InputStream in = new ByteArrayInputStream(wav());
        assertNotNull(SoundLoader.loadSound("WAV", in));
        assertEquals(0, in.available(), "the whole file is decoded");
        IOException unknown = assertThrows(IOException.class, () -> SoundLoader.loadSound("FLAC", new ByteArrayInputStream(wav())));
        // The error message ends with the rejected format name.
        assertTrue(unknown.getMessage().endsWith("FLAC"));
        // 64 zero bytes carry no WAV header, so decoding fails with IOException.
        assertThrows(IOException.class, () -> SoundLoader.loadSound("WAV", new ByteArrayInputStream(new byte[64])));
    }

    @Test
    void aDeferredSoundLoadsOnlyWhenTheListGetsToIt() throws IOException {
        SoundSystem store = SoundSystem.getInstance();
        // Deferral is on only for this load call, and the finally block turns it off again so the
        // shared instance is left as found even if loading throws.
        store.setEnabled(true);
        LoadedResource sound;
        try {
            sound = Logger2.getInstance().loadFromStreamB(new ByteArrayInputStream(wav()));
        } finally {
            store.setEnabled(false);
        }
        StreamedResource deferred = assertInstanceOf(StreamedResource.class, sound);
        // Asking a deferred resource before load throws, because no decoded sound is behind it
        // yet.
        assertThrows(RuntimeException.class, deferred::isOpen, "nothing is loaded yet");

        store.setEnabled(true);
        // load runs with deferral on and leaves it on, yet what it builds is a decoded sound, as
        // checked below with deferral off.
        deferred.load();
        assertTrue(store.isEnabled(), "loading restores the deferral");
        store.setEnabled(false);
        assertFalse(deferred.isOpen(), "the loaded sound is decoded, not deferred again");
    }

    // A four-channel module: one pattern whose first row plays instrument 1, a looped square wave, at period 428.
    private static byte[] module() {
        byte[] file = new byte[1084 + 1024 + 100];
        file[43] = 50;
        file[45] = 64;
        file[49] = 50;
        file[950] = 1;
        System.arraycopy("M.K.".getBytes(), 0, file, 1080, 4);
        file[1084] = 0x01;
        file[1085] = (byte) 0xAC;
        file[1086] = 0x10;
        for (int i = 0; i < 100; i++) {
            file[2108 + i] = (byte) (i < 50 ? 64 : -64);
        }
        return file;
    }

    @Test
    void aTrackerModuleIsReadByItsReaderAndMixedByItsPlayer(@TempDir Path dir) throws IOException {
        Path file = Files.write(dir.resolve("song.mod"), module());
        // Loading by URL only has to give a non-null result; the mixing below checks the content.
        assertNotNull(SoundLoader.loadSoundFromUrl("MOD", file.toUri().toURL()));

        byte[] samples = SoundSystem.getInstance().mixModule(new ByteArrayInputStream(module()));
        // 44100 frames a second at tempo 125 is 44100 * 2.5 / 125 = 882 frames a tick. Times 6
        // ticks a row, 64 rows and 4 bytes a frame, that gives the expected length.
        assertEquals(64 * 6 * 882 * 4, samples.length, "64 rows at speed 6, tempo 125, 44100 frames a second");
        int peak = 0;
        // Scans the first tick, 882 frames, reading each little-endian 16-bit sample. A peak over
        // 1000 shows the first row's note is heard rather than silence.
        for (int i = 0; i < 882 * 4; i += 2) {
            peak = Math.max(peak, Math.abs((short) (samples[i] & 0xFF | samples[i + 1] << 8)));
        }
        assertTrue(peak > 1000, "the first row's note sounds: " + peak);
    }
}
