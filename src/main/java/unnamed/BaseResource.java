/*
 * Remembers only the source from its latest play, so close, isOpen and getValue act on that one
 * sound while earlier plays keep going. Effect, positioned and music playback differ only in the
 * flags passed to SoundSystem.play, and the compute methods are other names for them.
 */
package unnamed;

import org.lwjgl.openal.AL10;
import org.lwjgl.openal.AL11;

/** A sound decoded into an OpenAL buffer by the 2D library's sound store, played as an effect, in space or as music. */
public class BaseResource implements LoadedResource, Gauge {
  private final int buffer;
  /**
   * -1 means nothing has played since the resource was made or closed.
   */
  private int source = -1;

  BaseResource() {
    this(0);
  }

  BaseResource(int buffer) {
    this.buffer = buffer;
  }

  @Override
  public int playAsSoundEffect(float pitch, float gain, boolean loop, float x, float y, float z) {
    source = SoundSystem.getInstance().play(buffer, false, pitch, gain, loop, x, y, z);
    return source;
  }

  @Override
  public int playAsSoundEffect(float pitch, float gain, boolean loop) {
    return playAsSoundEffect(pitch, gain, loop, 0, 0, 0);
  }

  @Override
  public int playAsMusic(float pitch, float gain, boolean loop) {
    source = SoundSystem.getInstance().play(buffer, true, pitch, gain, loop, 0, 0, 0);
    return source;
  }

  @Override
  public void close() {
    // A second close does nothing, because the source is already forgotten.
    if (source != -1) {
      AL10.alSourceStop(source);
      source = -1;
    }
  }

  @Override
  public boolean isOpen() {
    // False once the sound has stopped or is paused, even though the source is still remembered.
    return source != -1 && AL10.alGetSourcei(source, AL10.AL_SOURCE_STATE) == AL10.AL_PLAYING;
  }

  @Override
  public int computeDelta(float pitch, float gain, boolean loop) {
    return playAsSoundEffect(pitch, gain, loop);
  }

  @Override
  public int computeLevel(float pitch, float gain, boolean loop) {
    return playAsMusic(pitch, gain, loop);
  }

  @Override
  public int computeWeighted(float pitch, float gain, boolean loop, float x, float y, float z) {
    return playAsSoundEffect(pitch, gain, loop, x, y, z);
  }

  @Override
  public boolean isEnabled() {
    return isOpen();
  }

  @Override
  public void reset() {
    close();
  }

  @Override
  public int getState() {
    return buffer;
  }

  @Override
  public float getValue() {
    // The latest source's playback position in seconds, read from OpenAL, or 0 when there is no
    // source.
    return source == -1 ? 0 : AL10.alGetSourcef(source, AL11.AL_SEC_OFFSET);
  }

  @Override
  public boolean isAbove(float threshold) {
    // The test is strictly greater, so at exactly the threshold the answer is false.
    return getValue() > threshold;
  }
}
