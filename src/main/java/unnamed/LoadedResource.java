/*
 * Plays a loaded sound as a positioned or plain effect or as music, each returning an int, and can
 * be closed.
 */
package unnamed;

/** A loaded sound that plays as an effect at a position or as music, giving the source it plays on. */
public interface LoadedResource {
    int playAsSoundEffect(float pitch, float gain, boolean loop, float x, float y, float z);

    int playAsSoundEffect(float pitch, float gain, boolean loop);

    int playAsMusic(float pitch, float gain, boolean loop);

    void close();

    boolean isOpen();
}
