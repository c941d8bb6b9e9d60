/*
 * Two flags track one SoundClip. apply sets playing and clears paused, turnOff sets paused, and
 * click clears both. isOn needs playing without paused.
 */
package unnamed;

import java.net.URL;

// A piece of music for the 2D library's programs: one clip played in a loop that can be paused, resumed and
// stopped, at a volume of its own that applies when it (re)starts.
public final class Music {
    private final SoundClip clip;
    private float volume = 1.0F;
    private boolean playing;
    private boolean paused;

    public Music(URL ref, boolean streaming) throws GameException3 {
        this.clip = new SoundClip(ref);
    }

    public void apply() {
        this.clip.loopAt(1.0F, this.volume);
        this.playing = true;
        this.paused = false;
    }

    public boolean isOn() {
        return this.playing && !this.paused;
    }

    public void turnOff() {
        // Only a clip that is on gets paused. On a stopped or already paused clip, turnOff leaves
        // the flags as they are.
        if (this.isOn()) {
            this.clip.stop();
            this.paused = true;
        }
    }

    public void turnOn() {
        // Resumes only from a pause set by turnOff, by looping the clip again through apply. After
        // click, turnOn does nothing.
        if (this.paused) {
            this.apply();
        }
    }

    public void click() {
        this.clip.stop();
        this.playing = false;
        this.paused = false;
    }

    public void setValue(float volume) {
        // Takes effect on the next apply, not on a clip that is already looping.
        this.volume = volume;
    }
}
