/*
 * Every path packs each pixel into one ARGB int in a fresh IntBuffer. The buffer goes to the LWJGL
 * Cursor as a single image with no frame delays.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.input.Cursor;

/**
 * Makes the mouse cursors of the 2D library's containers (DisplayHandler) from pixels read back from the display,
 * from decoded image data or from an image file. The pixel rows run bottom to top, as the display and the cursor
 * take them; the hot spot is counted from the top left.
 */
public final class CursorFactory {

    private static final CursorFactory INSTANCE = new CursorFactory();

    private CursorFactory() {
    }

    public static CursorFactory getInstance() {
        return INSTANCE;
    }

    public Cursor createCursor(ByteBuffer rgba, int hotX, int hotY, int width, int height) throws LWJGLException {
        // Takes four bytes per pixel, in the order R, G, B, A.
        return this.createCursor(rgba, 4, hotX, hotY, width, height);
    }

    public Cursor createCursorFromImage(ImageLoader image, int hotX, int hotY) throws LWJGLException {
        // The bit depth sets the bytes per pixel: 24 bits gives 3 and an opaque cursor, 32 gives
        // 4. The padded size is used, so the pixel buffer must cover it.
        return this.createCursor(image.getPixels(), image.getBitDepth() / 8, hotX, hotY, image.getPaddedWidth(), image.getPaddedHeight());
    }

    public Cursor createCursorFromResource(String ref, int hotX, int hotY) throws LWJGLException {
        Font3 image = new Font3(ref);
        int width = image.getWidth();
        int height = image.getHeight();
        IntBuffer argb = BufferUtils.createIntBuffer(width * height);
        // Starts at the bottom row, y = height - 1, so the image's top row is written last.
        for (int y = height - 1; y >= 0; y--) {
            for (int x = 0; x < width; x++) {
                Color2 c = image.getColor(x, y);
                argb.put(c.getAlpha() << 24 | c.getRed() << 16 | c.getGreen() << 8 | c.getBlue());
            }
        }
        argb.flip();
        // The hot spot's y is flipped to count from the bottom: a height of 32 and a hotY of 0
        // give 31.
        return new Cursor(width, height, hotX, height - 1 - hotY, 1, argb, null);
    }

    private Cursor createCursor(ByteBuffer pixels, int bytesPerPixel, int hotX, int hotY, int width, int height) throws LWJGLException {
        IntBuffer argb = BufferUtils.createIntBuffer(width * height);
        for (int i = 0; i < width * height; i++) {
            int at = i * bytesPerPixel;
            // With fewer than four bytes per pixel there is no alpha byte, so alpha is full.
            int alpha = bytesPerPixel > 3 ? pixels.get(at + 3) & 0xFF : 0xFF;
            // The mask undoes sign extension: byte 0xC8 reads as -56 and masks back to 200.
            // Absolute get leaves the buffer's position where it was.
            argb.put(alpha << 24 | (pixels.get(at) & 0xFF) << 16 | (pixels.get(at + 1) & 0xFF) << 8 | pixels.get(at + 2) & 0xFF);
        }
        argb.flip();
        return new Cursor(width, height, hotX, height - 1 - hotY, 1, argb, null);
    }
}
