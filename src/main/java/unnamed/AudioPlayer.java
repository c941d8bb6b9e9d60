/*
 * Each play opens the URL afresh and decodes it through SoundSystem, so playing twice reads the
 * file twice. The volume lives on the sound store's first source, and play reuses whatever gain
 * that source has.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.lwjgl.openal.AL10;

/** Plays a sound file from a URL as the sound store's stream, on the store's first source. */
public final class AudioPlayer {
  private final URL url;
  private float pitch = 1.0F;

  public AudioPlayer(URL url) {
    this.url = url;
  }

  public String getName() {
    return url.toString();
  }

  public void setPitch(float pitch) {
    this.pitch = pitch;
  }

  public void play(boolean loop) throws IOException {
    // The stream is closed when decoding and playing return or throw.
    try (InputStream in = url.openStream()) {
      SoundSystem.getInstance().decode(in).playAsMusic(pitch, getVolume(), loop);
    }
  }

  public boolean setVolume(float volume) {
    AL10.alSourcef(SoundSystem.getInstance().getSourceId(0), AL10.AL_GAIN, volume);
    return AL10.alGetError() == AL10.AL_NO_ERROR;
  }

  public float getVolume() {
    return AL10.alGetSourcef(SoundSystem.getInstance().getSourceId(0), AL10.AL_GAIN);
  }
}
