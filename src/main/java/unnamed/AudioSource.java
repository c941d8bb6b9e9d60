/*
 * Adapts an AudioPlayer to the SoundSource contract while driving one shared OpenAL source, index
 * 0 of SoundSystem. Each play variant funnels into playSound, which stops that source and drains
 * its queued buffers, sets pitch, starts the player and registers it as SoundSystem's current
 * source. Gain and position are accepted but ignored; volume is read and written on the player.
 */
package unnamed;

import java.io.IOException;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.openal.AL10;

public final class AudioSource extends SoundSource {
  private AudioPlayer player;
  
  @Override
  public boolean setVolume(float volume) {
    return this.player.setVolume(volume);
  }
  
  @Override
  public void clear() {
    // Only unregisters the current source in SoundSystem; the OpenAL source itself is not stopped
    // here.
    SoundSystem.getInstance().setCurrentSource(null);
  }
  
  @Override
  public boolean isPlaying() {
    return SoundSystem.getInstance().isSourceActive(this.player);
  }
  
  @Override
  public int play(float pitch, float gain, boolean loop) {
    return playSound(pitch, gain, loop);
  }
  
  @Override
  public float getVolume() {
    return this.player.getVolume();
  }
  
  @Override
  public int playSound(float pitch, float gain, boolean loop) {
    try {
      stopAndUnqueueBuffers();
      this.player.setPitch(pitch);
      this.player.play(loop);
      SoundSystem.getInstance().setCurrentSource(this.player);
    } catch (IOException localIOException) {
      Log.error(ChunkSerializer.decode("") + this.player.getName());
    }
    // Returned even when playback threw, so callers always get the shared source id.
    return SoundSystem.getInstance().getSourceId(0);
  }
  
  @Override
  public int playPositioned(float pitch, float gain, boolean loop, float x, float y, float z) {
    return playSound(pitch, gain, loop);
  }
  
  private void stopAndUnqueueBuffers() {
    SoundSystem localSoundSystem = SoundSystem.getInstance();
    AL10.alSourceStop(localSoundSystem.getSourceId(0));
    IntBuffer localIntBuffer = BufferUtils.createIntBuffer(1);
    int j = AL10.alGetSourcei(localSoundSystem.getSourceId(0), 4117);
    // Runs once per queued buffer counted above, unqueuing one into the single-slot buffer each
    // pass; with j = 2 the body runs twice (j becomes 1, then 0) and the loop ends at i = 0.
    for (int i = j; i > 0; i = j) {
      j--;
      AL10.alSourceUnqueueBuffers(localSoundSystem.getSourceId(0), localIntBuffer);
    }
    AL10.alSourcei(localSoundSystem.getSourceId(0), 4105, 0);
  }
  
  public AudioSource(AudioPlayer player) {
    this.player = player;
  }
}
