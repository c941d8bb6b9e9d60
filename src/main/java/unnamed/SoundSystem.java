/*
 * One shared instance, reached through getInstance, holds all OpenAL state. setup runs at most
 * once and is called lazily by decode and decodeModule, so the first real decode opens the device.
 * Every public loader funnels into one of the two private load overloads. When deferred is set,
 * these wrap the input in a StreamedResource. Otherwise they decode at once: format D goes through
 * mixModule and every other format through javax.sound's decoder. Both routes end in buffer, which
 * uploads 16-bit PCM. play then takes one of the eight generated sources by index.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.openal.AL;
import org.lwjgl.openal.AL10;

/**
 * The 2D library's sound store: opens the OpenAL device and its sources, decodes sound files into OpenAL
 * buffers and plays them, and keeps the stream that plays on the first source and the volume clips play at.
 * Without a sound device every sound still decodes but plays on no source. While loading is deferred, a load
 * hands back a sound that registers itself with the loading list and loads when that list gets to it.
 */
public final class SoundSystem {
  private static final SoundSystem instance = new SoundSystem();
  /**
   * Index 0 is kept for music in play, so at most seven effects can sound at once.
   */
  private static final int SOURCE_COUNT = 8;
  /**
   * Modules are mixed at this rate and the same rate is given to alBufferData; if the two
   * differed, playback pitch would shift.
   */
  private static final int MODULE_RATE = 44100;
  private IntBuffer sources;
  private boolean initialized;
  /**
   * True only when sources were generated with no OpenAL error; buffer and play do no OpenAL work
   * while it is false.
   */
  private boolean available;
  /**
   * isEnabled and setEnabled read and write this flag. While it is true, both load overloads
   * return a StreamedResource instead of decoding.
   */
  private boolean deferred;
  /**
   * Only stored and returned here; play takes its gain as an argument instead.
   */
  private float volume = 1.0F;
  /**
   * isSourceActive compares by identity, so only the exact object passed to setCurrentSource
   * counts.
   */
  private AudioPlayer currentSource;

  private SoundSystem() {
  }

  public static SoundSystem getInstance() {
    return instance;
  }

  public void setup() {
    if (initialized) {
      return;
    }
    // Set before the attempt, so a failed device open is not retried. available then stays false
    // and every later buffer gets id 0.
    initialized = true;
    try {
      AL.create();
      sources = BufferUtils.createIntBuffer(SOURCE_COUNT);
      AL10.alGenSources(sources);
      // Availability rests on the OpenAL error state read right after the sources are generated.
      available = AL10.alGetError() == AL10.AL_NO_ERROR;
    } catch (LWJGLException | LinkageError e) {
      Log.errorThrowable(e);
    }
  }

  public void setVolume(float volume) {
    this.volume = volume;
  }

  public float getVolume() {
    return volume;
  }

  public boolean isEnabled() {
    return deferred;
  }

  public void setEnabled(boolean deferred) {
    this.deferred = deferred;
  }

  public int getSourceId(int index) {
    // Gives 0 until setup has created the buffer; an index outside 0 to 7 makes the IntBuffer get
    // throw.
    return sources == null ? 0 : sources.get(index);
  }

  public void setCurrentSource(AudioPlayer player) {
    currentSource = player;
  }

  public boolean isSourceActive(AudioPlayer player) {
    return currentSource == player;
  }

  public SoundClip loadDefault(InputStream in) throws IOException {
    return new SoundClip(load(in, StreamedResource.FORMAT_A));
  }

  public SoundClip loadWav(InputStream in) throws IOException {
    return new SoundClip(load(in, StreamedResource.FORMAT_B));
  }

  public SoundClip loadOgg(InputStream in) throws IOException {
    return new SoundClip(load(in, StreamedResource.FORMAT_C));
  }

  public SoundClip loadOggFromUrl(URL url) throws IOException {
    return loadOgg(url.openStream());
  }

  public SoundClip loadMod(InputStream in) throws IOException {
    return new SoundClip(load(in, StreamedResource.FORMAT_D));
  }

  public BaseResource loadFromStream(InputStream in) throws IOException {
    return load(in, StreamedResource.FORMAT_A);
  }

  public BaseResource loadFromStreamB(InputStream in) throws IOException {
    return load(in, StreamedResource.FORMAT_B);
  }

  public BaseResource loadFromStreamC(InputStream in) throws IOException {
    return load(in, StreamedResource.FORMAT_C);
  }

  public BaseResource loadFromStreamD(InputStream in) throws IOException {
    return load(in, StreamedResource.FORMAT_D);
  }

  public BaseResource loadFromPath(String path) throws IOException {
    return load(path, StreamedResource.FORMAT_A);
  }

  public BaseResource loadFromPathB(String path) throws IOException {
    return load(path, StreamedResource.FORMAT_B);
  }

  public BaseResource loadFromPathC(String path) throws IOException {
    return load(path, StreamedResource.FORMAT_C);
  }

  public BaseResource loadFromPathD(String path) throws IOException {
    return load(path, StreamedResource.FORMAT_D);
  }

  private BaseResource load(String path, int format) throws IOException {
    // Deferred, the wrapper keeps the path together with an empty stream; otherwise
    // try-with-resources closes the stream opened here once decoding ends.
    if (deferred) {
      return new StreamedResource(path, InputStream.nullInputStream(), format);
    }
    try (InputStream in = ResourceManager.getResourceStream(path)) {
      return format == StreamedResource.FORMAT_D ? decodeModule(in) : decode(in);
    }
  }

  private BaseResource load(InputStream in, int format) throws IOException {
    if (deferred) {
      // Deferred, the caller's stream goes unread into the wrapper, and the stream's toString
      // serves as its name.
      return new StreamedResource(in.toString(), in, format);
    }
    return format == StreamedResource.FORMAT_D ? decodeModule(in) : decode(in);
  }

  BaseResource decode(InputStream in) throws IOException {
    setup();
    AudioInputStream audio;
    try {
      // AudioSystem needs mark and reset to probe the file type, which the BufferedInputStream
      // supplies.
      audio = javax.sound.sampled.AudioSystem.getAudioInputStream(new BufferedInputStream(in));
    } catch (UnsupportedAudioFileException e) {
      throw new IOException(e);
    }
    AudioFormat format = audio.getFormat();
    // buffer maps only mono or stereo, so a sound with more than two channels is rejected here.
    if (format.getChannels() > 2) {
      throw new IOException(String.valueOf(format));
    }
    // The target is signed 16-bit little-endian at the source's rate and channel count. For
    // example, 8-bit unsigned mono at 22050 Hz becomes 16-bit signed mono at 22050 Hz.
    AudioFormat pcm = new AudioFormat(format.getSampleRate(), 16, format.getChannels(), true, false);
    if (!pcm.matches(format)) {
      audio = javax.sound.sampled.AudioSystem.getAudioInputStream(pcm, audio);
    }
    // readAllBytes holds the whole decoded sound in memory before upload.
    return buffer(audio.readAllBytes(), pcm.getChannels(), (int) pcm.getSampleRate());
  }

  /** A tracker module: ChunkDecoder reads the song and ModulePlayer mixes the whole of it as 16-bit stereo. */
  BaseResource decodeModule(InputStream in) throws IOException {
    setup();
    return buffer(mixModule(in), 2, MODULE_RATE);
  }

  byte[] mixModule(InputStream in) throws IOException {
    DataInputStream data = new DataInputStream(new BufferedInputStream(in));
    // A fixed 1084-byte header is read first and the chunk reader takes the rest; a shorter input
    // makes readFully throw EOFException.
    byte[] header = new byte[1084];
    data.readFully(header);
    ModulePlayer player = new ModulePlayer(MODULE_RATE);
    player.setModule(ChunkDecoder.readChunk(header, data));
    // Four bytes per frame, two channels of 16 bits. If getTickLength gave 44100, the array would
    // be 176400 bytes, which is one second at MODULE_RATE.
    byte[] samples = new byte[player.getTickLength() * 4];
    player.readSamples(samples, samples.length / 4);
    return samples;
  }

  private BaseResource buffer(byte[] data, int channels, int sampleRate) {
    if (!available) {
      // Id 0 means nothing to play; play returns -1 for it.
      return new BaseResource(0);
    }
    ByteBuffer buffer = BufferUtils.createByteBuffer(data.length);
    // flip sets the limit to the data length, so alBufferData reads exactly the bytes put.
    buffer.put(data).flip();
    int id = AL10.alGenBuffers();
    // Anything not mono is uploaded as stereo. decode has already rejected more than two channels,
    // and modules always pass 2.
    AL10.alBufferData(id, channels == 1 ? AL10.AL_FORMAT_MONO16 : AL10.AL_FORMAT_STEREO16, buffer, sampleRate);
    return new BaseResource(id);
  }

  /** Plays a buffer on the first free source after the stream's, or on the stream's own source for music. */
  int play(int buffer, boolean music, float pitch, float gain, boolean loop, float x, float y, float z) {
    if (!available || buffer == 0) {
      return -1;
    }
    // Music always takes source 0. Effects scan sources 1 to 7, and the loop stops at the first
    // one not in the AL_PLAYING state.
    int source = music ? getSourceId(0) : -1;
    for (int i = 1; source == -1 && i < SOURCE_COUNT; i++) {
      if (AL10.alGetSourcei(getSourceId(i), AL10.AL_SOURCE_STATE) != AL10.AL_PLAYING) {
        source = getSourceId(i);
      }
    }
    // All seven effect sources are busy, so the sound is dropped.
    if (source == -1) {
      return -1;
    }
    // OpenAL attaches a buffer only to a source that is not playing, so a source already in use is
    // stopped first.
    AL10.alSourceStop(source);
    AL10.alSourcei(source, AL10.AL_BUFFER, buffer);
    AL10.alSourcef(source, AL10.AL_PITCH, pitch);
    AL10.alSourcef(source, AL10.AL_GAIN, gain);
    AL10.alSourcei(source, AL10.AL_LOOPING, loop ? AL10.AL_TRUE : AL10.AL_FALSE);
    AL10.alSource3f(source, AL10.AL_POSITION, x, y, z);
    AL10.alSourcePlay(source);
    return source;
  }
}
