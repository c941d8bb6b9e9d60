/*
 * Sets out an abstract playback contract. The three play methods take pitch, gain and a loop flag,
 * and playPositioned adds an x, y, z position; each returns an int. setVolume reports its outcome
 * as a boolean.
 */
package unnamed;

/** A sound of the 2D library that can be played once, looped or placed in space, and stopped. */
public abstract class SoundSource {
  public abstract int playSound(float pitch, float gain, boolean loop);

  public abstract int playPositioned(float pitch, float gain, boolean loop, float x, float y, float z);

  public abstract int play(float pitch, float gain, boolean loop);

  public abstract boolean isPlaying();

  public abstract void clear();

  public abstract boolean setVolume(float volume);

  public abstract float getVolume();
}
