/*
 * Adapts Canvas2 to LWJGL's static Display and Mouse for a display parented inside a GameApplet,
 * with the frame size first taken from the applet. The four non-empty cursor setters log any
 * failure and rethrow it as GameException3. setFullscreen letterboxes the frame into the current
 * display mode using a centred viewport plus a camera offset and scale. initializeGame must run
 * once before runLoop. runLoop then processes, renders and updates the display while pendingUpdate
 * holds, and destroys the display once clearPendingUpdate has ended the loop.
 */
package unnamed;

import java.applet.Applet;
import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.input.Cursor;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

/**
 * Implementation of {@link Canvas2} that uses third-party library for handling display.
 */
public final class DisplayHandler extends Canvas2 {

    /**
     * The frame size is read from the applet once here; leaving fullscreen reads it again, because
     * entering fullscreen overwrites it with the display mode size.
     */
    public DisplayHandler(GameApplet applet, ConnectionHandler frameListener) {
        super(frameListener);
        this.applet = applet;
        this.frameWidth = applet.getWidth();
        this.frameHeight = applet.getHeight();
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void pollEvents() {

    }

    @Override
    public int getMaxFrameRate() {
        return 0;
    }

    @Override
    public boolean isMouseGrabbed() {
        return Mouse.isGrabbed();
    }

    @Override
    public void setMouseGrabbed(boolean grabbed) {
        Mouse.setGrabbed(grabbed);
    }

    @Override
    public int getCursorCapabilities() {
        return 0;
    }

    @Override
    public void setCursorFromImage(ImageLoader image, int x, int y) throws GameException3 {
        Cursor c;
        try {
            Mouse.setNativeCursor(c = CursorFactory.getInstance().createCursorFromImage(image, x, y));
        } catch (Throwable ex) {
            Log.error(DisplayMessages.decodeString(""), ex);
            throw new GameException3(StatusReport.decodeText(""), ex);
        }
    }

    @Override
    public void setCursorFromSprite(Font3 image, int x, int y) throws GameException3 {
        try {
            // The sprite is copied into a canvas whose sides are rounded up to powers of two, for
            // example 20x33 becomes 32x64. The buffer holds 4 bytes per pixel of that padded size.
            Font3 padded = new Font3(nextPowerOfTwo(image.getWidth()), nextPowerOfTwo(image.getHeight()));
            Graphics2 g = padded.getGraphics();
            ByteBuffer buffer = BufferUtils.createByteBuffer(padded.getWidth() * padded.getHeight() * 4);
            // Clearing first ensures the padding outside the drawn image is blank rather than
            // leftover content.
            g.clear();
            g.drawImage(image.mirror(false, true), 0f, 0f);
            g.readPixels(0, 0, padded.getWidth(), padded.getHeight(), buffer);
            Mouse.setNativeCursor(CursorFactory.getInstance().createCursor(buffer, x, y, padded.getWidth(), padded.getHeight()));
        } catch (Throwable ex) {
            Log.error(DisplayMessages.decodeString(""), ex);
            throw new GameException3(StatusReport.decodeText(""), ex);
        }
    }

    @Override
    public void setCursorFromSpriteWithInfo(String[] refs) throws GameException3 {

    }

    @Override
    public void setCursorFromResource(String ref, int x, int y) throws GameException3 {
        Cursor c;
        try {
            Mouse.setNativeCursor(c = CursorFactory.getInstance().createCursorFromResource(ref, x, y));
        } catch (Throwable ex) {
            Log.error(DisplayMessages.decodeString(""), ex);
            throw new GameException3(StatusReport.decodeText(""), ex);
        }
    }

    @Override
    public void setNativeCursor(Cursor cursor, int x, int y) throws GameException3 {
        try {
            Mouse.setNativeCursor(cursor);
        } catch (Throwable ex) {
            Log.error(DisplayMessages.decodeString(""), ex);
            throw new GameException3(StatusReport.decodeText(""), ex);
        }
    }

    @Override
    public boolean isFullscreen() {
        return Display.isFullscreen();
    }

    public boolean isDisplayCreated() {
        return applet.displayCreated;
    }

    @Override
    public void setTitle(String title) throws GameException3 {

    }

    @Override
    public void setFullscreen(boolean fullscreen) throws GameException3 {
        // Returning early when nothing changes keeps the camera translate and scale from being
        // applied a second time.
        if (fullscreen == isFullscreen()) {
            return;
        }

        try {
            if (fullscreen) {
                int targetWidth = Display.getDisplayMode().getWidth();
                int targetHeight = Display.getDisplayMode().getHeight();
                int viewWidth, viewHeight;
                float frameAspect = (float) frameWidth / frameHeight;
                float targetAspect = (float) targetWidth / targetHeight;

                // Fits the frame inside the target while keeping its aspect ratio. For example, an
                // 800x600 frame (1.33) on 1920x1080 (1.78) takes the else branch: viewWidth = 800
                // / (600/1080) = 1440 and viewHeight = 1080, then viewX = 240 and viewY = 0.
                if (frameAspect >= targetAspect) {
                    viewWidth = targetWidth;
                    viewHeight = (int) (frameHeight / ((float) frameWidth / targetWidth));
                } else {
                    viewWidth = (int) (frameWidth / ((float) frameHeight / targetHeight));
                    viewHeight = targetHeight;
                }

                int viewX = (targetWidth - viewWidth) / 2;
                int viewY = (targetHeight - viewHeight) / 2;

                GL11.glViewport(viewX, viewY, viewWidth, viewHeight);
                updateMatrices();

                // These use the old frame size, so the frame fields may only be overwritten after
                // them. With the numbers above, both scale factors are 800/1440 and the x
                // translation is -240*800/1440, about -133.
                getCamera().translate(-viewX * (float) frameWidth / viewWidth, -viewY * (float) frameHeight / viewHeight);
                getCamera().scale((float) frameWidth / viewWidth, (float) frameHeight / viewHeight);
                frameWidth = targetWidth;
                frameHeight = targetHeight;

                Display.setFullscreen(true);
            } else {
                // Leaving fullscreen resets the camera to zero offset and unit scale and restores
                // the viewport to the applet's size.
                getCamera().translate(0f, 0f);
                getCamera().scale(1f, 1f);
                frameWidth = applet.getWidth();
                frameHeight = applet.getHeight();

                GL11.glViewport(0, 0, frameWidth, frameHeight);
                updateMatrices();

                Display.setFullscreen(false);
            }
        } catch (LWJGLException ex) {
            // Library failures are only logged and the method returns normally. Any viewport and
            // camera changes made before the failure stay in place.
            Log.errorThrowable(ex);
        }
    }

    /**
     * Get the applet.
     *
     * @return applet
     */
    public Applet getApplet() {
        return applet;
    }

    /**
     * {@code Applet} to which this handler is bound.
     */
    public final GameApplet applet;

    /**
     * Runs the main loop.
     */
    public void runLoop() throws Exception {
        // Each pass processes one frame using the timing delta, renders, and then presents with
        // Display.update. A cleared flag is seen only at the top of the next pass.
        while (pendingUpdate) {
            processFrame(updateTiming());
            renderScene();
            Display.update();
        }

        // The display is destroyed here, on the loop's own thread, once the flag has been cleared.
        Display.destroy();
    }

    /**
     * Rendering is prepared and the matrices updated before the camera loads. Any camera load
     * failure is only logged, so the listener is still notified and timing is still updated last.
     */
    public void initializeGame() throws GameException3 {
        /* Prepare for rendering. */
        prepareRendering();

        /* Update projections. */
        updateMatrices();

        /* Load camera. */
        try {
            getCamera().load();
        } catch (GameException3 ex) {
            Log.warn(DisplayMessages.decodeString(""));
        } catch (Throwable ex) {
            Log.warn(StatusReport.decodeText(""));
        }

        /* Notify listener about initialization. */
        frameListener.onInitialized(this);

        /* Update timing. */
        updateTiming();
    }

    public boolean isPendingUpdate() {
        return pendingUpdate;
    }

    public void clearPendingUpdate() {
        pendingUpdate = false;
    }

    /**
     * Returns the smallest power of two that is at least value, but never less than 2: 1 gives 2,
     * 64 gives 64, 65 gives 128.
     */
    private int nextPowerOfTwo(int value) {
        int ret = 2;
        while (ret < value)
            ret <<= 1;
        return ret;
    }
}
