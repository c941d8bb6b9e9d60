package unnamed;

import java.io.IOException;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.openal.AL10;

public final class AudioSource extends SoundSource {
  private AudioPlayer player;
  
  @Override
  public boolean setVolume(float paramFloat) {
    return this.player.setVolume(paramFloat);
  }
  
  @Override
  public void clear() {
    SoundSystem.getInstance().setCurrentSource(null);
  }
  
  @Override
  public boolean isPlaying() {
    return SoundSystem.getInstance().isSourceActive(this.player);
  }
  
  @Override
  public int play(float paramFloat1, float paramFloat2, boolean paramBoolean) {
    return playSound(paramFloat1, paramFloat2, paramBoolean);
  }
  
  @Override
  public float getVolume() {
    return this.player.getVolume();
  }
  
  @Override
  public int playSound(float paramFloat1, float paramFloat2, boolean paramBoolean) {
    try {
      stopAndUnqueueBuffers();
      this.player.writeVolume(paramFloat1);
      this.player.writeLoop(paramBoolean);
      SoundSystem.getInstance().setCurrentSource(this.player);
    } catch (IOException localIOException) {
      Log.error(ChunkSerializer.decode("") + this.player.getName());
    }
    return SoundSystem.getInstance().getSourceId(0);
  }
  
  @Override
  public int playPositioned(float paramFloat1, float paramFloat2, boolean paramBoolean, float paramFloat3, float paramFloat4, float paramFloat5) {
    return playSound(paramFloat1, paramFloat2, paramBoolean);
  }
  
  private void stopAndUnqueueBuffers() {
    SoundSystem localSoundSystem = SoundSystem.getInstance();
    AL10.alSourceStop(localSoundSystem.getSourceId(0));
    IntBuffer localIntBuffer = BufferUtils.createIntBuffer(1);
    int j = AL10.alGetSourcei(localSoundSystem.getSourceId(0), 4117);
    for (int i = j; i > 0; i = j) {
      j--;
      AL10.alSourceUnqueueBuffers(localSoundSystem.getSourceId(0), localIntBuffer);
    }
    AL10.alSourcei(localSoundSystem.getSourceId(0), 4105, 0);
  }
  
  public AudioSource(AudioPlayer paramSoundBuffer) {
    this.player = paramSoundBuffer;
  }
}
