/*
 * Hands each call to the SoundSystem singleton and wraps every load in orSilent, so a load never
 * throws: a failure is logged and a NoopStub comes back in place of the sound. The four loader
 * pairs each take either a path or an open stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * The 2D library's sound store under the name SoundClip uses: every call is handed on to SoundSystem. A sound that
 * can't be found or decoded (every sound the programs name by a hidden string) is the silent clip, as missing art
 * is a blank placeholder; the error is logged.
 */
public final class AudioSystem {
  /**
   * Made eagerly when the class loads; the private constructor keeps it the only instance.
   */
  private static final AudioSystem instance = new AudioSystem();

  private AudioSystem() {
  }

  public static AudioSystem getInstance() {
    return instance;
  }

  public void prepare() {
    SoundSystem.getInstance().setup();
  }

  public float getVolume() {
    return SoundSystem.getInstance().getVolume();
  }

  public Gauge loadFormat1(String ref) {
    return orSilent(() -> SoundSystem.getInstance().loadFromPath(ref));
  }

  public Gauge loadFormat1(InputStream in) {
    return orSilent(() -> SoundSystem.getInstance().loadFromStream(in));
  }

  public Gauge loadFormat2(String ref) {
    return orSilent(() -> SoundSystem.getInstance().loadFromPathB(ref));
  }

  public Gauge loadFormat2(InputStream in) {
    return orSilent(() -> SoundSystem.getInstance().loadFromStreamB(in));
  }

  public Gauge loadFormat3(String ref) {
    return orSilent(() -> SoundSystem.getInstance().loadFromPathC(ref));
  }

  public Gauge loadFormat3(InputStream in) {
    return orSilent(() -> SoundSystem.getInstance().loadFromStreamC(in));
  }

  public Gauge loadFormat4(String ref) {
    return orSilent(() -> SoundSystem.getInstance().loadFromPathD(ref));
  }

  public Gauge loadFormat4(InputStream in) {
    return orSilent(() -> SoundSystem.getInstance().loadFromStreamD(in));
  }

  /**
   * An interface of its own because a Supplier can't throw the checked IOException the loaders may
   * throw.
   */
  private interface Load {
    Gauge run() throws IOException;
  }

  private static Gauge orSilent(Load load) {
    try {
      return load.run();
    } catch (IOException | RuntimeException e) {
      Log.errorThrowable(e);
      return new NoopStub();
    }
  }
}
