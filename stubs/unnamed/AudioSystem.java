package unnamed;

import java.io.InputStream;

/**
 * Stand-in for the 2D library's sound store, the singleton that opens the sound device and turns sound
 * files into playable clips. No sound device is opened here, so every clip it hands out is the
 * library's silent clip (NoopStub), as the store does when sound is unavailable; the global volume
 * is kept.
 */
public final class AudioSystem {
  private static final AudioSystem instance = new AudioSystem();
  private final float volume = 1.0F;

  private AudioSystem() {
  }

  public static AudioSystem getInstance() {
    return instance;
  }

  public void prepare() {
  }

  public float getVolume() {
    return volume;
  }

  public Gauge loadFormat1(String ref) {
    return new NoopStub();
  }

  public Gauge loadFormat1(InputStream in) {
    return new NoopStub();
  }

  public Gauge loadFormat2(String ref) {
    return new NoopStub();
  }

  public Gauge loadFormat2(InputStream in) {
    return new NoopStub();
  }

  public Gauge loadFormat3(String ref) {
    return new NoopStub();
  }

  public Gauge loadFormat3(InputStream in) {
    return new NoopStub();
  }

  public Gauge loadFormat4(String ref) {
    return new NoopStub();
  }

  public Gauge loadFormat4(InputStream in) {
    return new NoopStub();
  }
}
