// Stand-in for the sound library's source: one named sound with its place, volume and pitch.
// No sound is heard, so a source that doesn't loop is done as soon as it is played.
package paulscode.sound;

import java.net.URL;

public class Source {
    final URL url;
    final boolean toLoop;
    float x;
    float y;
    float z;
    float volume = 1.0F;
    float pitch = 1.0F;
    private boolean playing;
    private boolean paused;

    Source(URL url, boolean toLoop, float x, float y, float z) {
        this.url = url;
        this.toLoop = toLoop;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    void play() {
        playing = toLoop;
        paused = false;
    }

    void pause() {
        paused = playing;
        playing = false;
    }

    void stop() {
        playing = false;
        paused = false;
    }

    public boolean playing() {
        return playing;
    }

    public boolean paused() {
        return paused;
    }
}
