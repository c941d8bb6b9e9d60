/*
 * Extends the paulscode SoundSystem with a check of whether a named source is still active, read
 * under the library's shared thread lock.
 */
package unnamed;

import paulscode.sound.SoundSystem;
import paulscode.sound.SoundSystemConfig;
import paulscode.sound.Source;

public final class ManagedSoundSystem extends SoundSystem {
    private static final String EMPTY = "";
    public final SoundManager soundManager;

    private ManagedSoundSystem(SoundManager soundManager) {
        this.soundManager = soundManager;
    }


    public boolean playing(String sourceName) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            if (soundLibrary == null) {
                return false;
            }

            Source source = (Source) soundLibrary.getSources().get(sourceName);
            // A paused source counts as playing, and an unknown name or a missing library gives
            // false.
            return source == null ? false : source.playing() || source.paused();
        }
    }

    public ManagedSoundSystem(SoundManager soundManager, Object unused) {
        this(soundManager);
    }


}
