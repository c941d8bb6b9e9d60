package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;

import org.junit.jupiter.api.Test;

/** The 2D library's sound loader: a sound file decoded by its format name, at once or when the loading list gets to it. */
class DataSoundLoaderTest {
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
        assertTrue(unknown.getMessage().endsWith("FLAC"));
        assertThrows(IOException.class, () -> SoundLoader.loadSound("WAV", new ByteArrayInputStream(new byte[64])));
    }

    @Test
    void aDeferredSoundLoadsOnlyWhenTheListGetsToIt() throws IOException {
        SoundSystem store = SoundSystem.getInstance();
        store.setEnabled(true);
        LoadedResource sound;
        try {
            sound = Logger2.getInstance().loadFromStreamB(new ByteArrayInputStream(wav()));
        } finally {
            store.setEnabled(false);
        }
        StreamedResource deferred = assertInstanceOf(StreamedResource.class, sound);
        assertThrows(RuntimeException.class, deferred::isOpen, "nothing is loaded yet");

        store.setEnabled(true);
        deferred.load();
        assertTrue(store.isEnabled(), "loading restores the deferral");
        store.setEnabled(false);
        assertFalse(deferred.isOpen(), "the loaded sound is decoded, not deferred again");
    }
}
