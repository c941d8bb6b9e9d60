/*
 * Holds a single frame time, fixed when the object is made.
 */
package unnamed;

public class TextureMeta {
    private final int frameTime;

    public TextureMeta(int frameTime) {
        this.frameTime = frameTime;
    }

    public int getFrameTime() {
        return this.frameTime;
    }
}
