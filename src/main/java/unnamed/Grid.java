/*
 * Owns an off-heap RGBA buffer whose size is fixed at construction; each run replaces the buffer
 * and reset drops it.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;

// A width x height buffer of RGBA pixels: run() allocates it, reset() lets it go.
public class Grid {
    private final int width;
    private final int height;
    private ByteBuffer pixels;

    public Grid(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void run() {
        // Four bytes per pixel, so 16 by 16 gives 1024 bytes.
        this.pixels = BufferUtils.createByteBuffer(this.width * this.height * 4);
    }

    public void reset() {
        this.pixels = null;
    }
}
