/*
 * Keeps the per-frame state of a 2D container: frame size, a Graphics2, one BanRecord input and
 * timing counters. prepareRendering builds the graphics and input and sets GL state;
 * updateMatrices maps one unit to one pixel with y down; updateTiming gives the milliseconds since
 * its last call. processFrame polls input and passes the summed time to the frameListener's
 * setStage. renderScene clears, lets the frameListener's onEvent draw, then counts frames for the
 * FPS overlay. Graphics and input are null until prepareRendering runs, so it must come before the
 * other steps.
 */
package unnamed;

import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Cursor;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

// The container of the 2D library: holds the game, its graphics and input, and runs one frame at a time.
public abstract class Canvas2 {
    /** Whether the display is created with a stencil buffer (DisplaySetup). */
    public static boolean useDepth;
    /**
     * Gets setStage with elapsed milliseconds and onEvent to draw; if it is a WorldEventSink, it
     * is also attached to the input.
     */
    protected final ConnectionHandler frameListener;
    protected int frameWidth;
    protected int frameHeight;
    /**
     * Starts true and is cleared by exit or close.
     */
    protected boolean pendingUpdate = true;
    protected Graphics2 graphics;
    protected BanRecord input;
    /**
     * -1 until setFrameRate is called; getMaxFrameRate returns it as is.
     */
    protected int frameRate = -1;
    protected boolean showOverlay = true;
    /**
     * Frames counted since fpsTime; fps holds the count of the last whole second shown in the
     * overlay.
     */
    private int frames;
    private int fps;
    private long fpsTime;
    /**
     * Zero means no frame has been timed yet, which makes the first updateTiming return 0.
     */
    private long lastTime;
    private int storedDelta;

    protected Canvas2(ConnectionHandler frameListener) {
        this.frameListener = frameListener;
    }

    public int getWidth() {
        return this.frameWidth;
    }

    public int getHeight() {
        return this.frameHeight;
    }

    public Graphics2 getGraphics() {
        return this.graphics;
    }

    public Graphics2 getRenderer() {
        return this.graphics;
    }

    public Graphics2 getCamera() {
        return this.graphics;
    }

    public FontRenderer2 getTextRenderer() {
        // Reads the font from the current graphics, so it needs prepareRendering to have run.
        return this.graphics.getFont();
    }

    public Color2 getBackground() {
        return this.graphics.getBackground();
    }

    public BanRecord getInput() {
        return this.input;
    }

    public BanRecord getGame() {
        // Every BanRecord getter below returns the same input object.
        return this.input;
    }

    public BanRecord getTools() {
        return this.input;
    }

    public BanRecord getPlayer() {
        return this.input;
    }

    public BanRecord getKeyboard() {
        return this.input;
    }

    public BanRecord getKeys() {
        return this.input;
    }

    public BanRecord getConnection() {
        return this.input;
    }

    public BanRecord getMousePosition() {
        return this.input;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    // Whether the frames wait for the display's vertical sync.
    public void onReady(boolean vsync) {
        Display.setVSyncEnabled(vsync);
    }

    public void setReady(boolean vsync) {
        onReady(vsync);
    }

    // Whether the frames per second are shown at the top left.
    public void setShowOverlay(boolean show) {
        this.showOverlay = show;
    }

    public void exit() {
        this.pendingUpdate = false;
    }

    public void close() {
        exit();
    }

    public abstract void setTitle(String title);

    // The mouse cursor: the image named, with its hot spot at (hotX, hotY).
    public void setTitle(String ref, int hotX, int hotY) {
        // This three-argument overload sets the cursor through setCursorFromResource, not the
        // title.
        setCursorFromResource(ref, hotX, hotY);
    }

    public abstract void setCursorFromResource(String ref, int hotX, int hotY);

    public abstract boolean isFullscreen();

    // What a container kind answers in its own way (DisplayHandler): whether it runs here, its window's events, its
    // frame-rate cap, the mouse grab and the cursor; the image cursors are set only by a kind that makes them.
    public boolean isSupported() {
        // The defaults here: supported, no event polling, and the cap from setFrameRate.
        return true;
    }

    public void pollEvents() {
    }

    public int getMaxFrameRate() {
        return this.frameRate;
    }

    public boolean isMouseGrabbed() {
        return Mouse.isGrabbed();
    }

    public void setMouseGrabbed(boolean grabbed) {
        Mouse.setGrabbed(grabbed);
    }

    public int getCursorCapabilities() {
        return Cursor.getCapabilities();
    }

    /**
     * The image-cursor setters do nothing at this level.
     */
    public void setCursorFromImage(ImageLoader image, int hotX, int hotY) {
    }

    public void setCursorFromSprite(Font3 image, int hotX, int hotY) {
    }

    public void setCursorFromSpriteWithInfo(String[] refs) {
    }

    public void setNativeCursor(Cursor cursor, int hotX, int hotY) {
        try {
            Mouse.setNativeCursor(cursor);
        } catch (LWJGLException e) {
            // LWJGL's checked failure is rethrown as GameException3, keeping the cause.
            throw new GameException3("cannot set the mouse cursor", e);
        }
    }

    public abstract void setFullscreen(boolean fullscreen);

    protected int updateTiming() {
        // Timer ticks to milliseconds, multiplying before dividing to keep precision; with a
        // resolution of 1,000,000, 5,000,000 ticks give 5000 ms.
        long now = Sys.getTime() * 1000 / Sys.getTimerResolution();
        int delta = this.lastTime == 0 ? 0 : (int) (now - this.lastTime);
        this.lastTime = now;
        return delta;
    }

    protected void prepareRendering() {
        Graphics2 old = this.graphics;
        // A new Graphics2 fits the current frame size; the old background colour carries over so a
        // resize keeps it.
        this.graphics = new Graphics2(this.frameWidth, this.frameHeight);
        if (old != null) {
            this.graphics.setBackground(old.getBackground());
        }
        // The input is made once; later calls only update its height to the new frame.
        if (this.input == null) {
            this.input = new BanRecord(this.frameHeight);
            if (this.frameListener instanceof WorldEventSink) {
                this.input.setEventSink((WorldEventSink) this.frameListener);
            }
        }
        this.input.setHeight(this.frameHeight);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        // 2D state: no depth test or lighting, standard alpha blending, and a transparent black
        // clear colour.
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
    }

    protected void updateMatrices() {
        GL11.glViewport(0, 0, this.frameWidth, this.frameHeight);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // Top is 0 and bottom is frameHeight, so y grows downward; in an 800 by 600 frame, (0, 0)
        // is the top-left pixel.
        GL11.glOrtho(0, this.frameWidth, this.frameHeight, 0, 1, -1);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
    }

    // The game is updated once at least a millisecond has passed, so the first frame is rendered before any update.
    protected void processFrame(int delta) {
        this.input.poll();
        this.storedDelta += delta;
        if (this.storedDelta >= 1) {
            this.frameListener.setStage(this, this.storedDelta);
            // Resetting after the call passes each millisecond to setStage exactly once.
            this.storedDelta = 0;
        }
    }

    protected void renderScene() {
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        // The listener starts drawing from an identity model view every frame.
        GL11.glLoadIdentity();
        this.graphics.clear();
        this.graphics.setColor(Color2.WHITE);
        this.frameListener.onEvent(this, this.graphics);
        // Clips are cleared after the listener so the overlay and the next frame are not cut off.
        this.graphics.clearClip();
        this.graphics.clearWorldClip();
        this.frames++;
        long now = Sys.getTime() * 1000 / Sys.getTimerResolution();
        // fps changes once a second; 58 frames within that second show as 58, then counting starts
        // again.
        if (now - this.fpsTime >= 1000) {
            this.fps = this.frames;
            this.frames = 0;
            this.fpsTime = now;
        }
        if (this.showOverlay) {
            // Reset again because the listener may have left the model view changed.
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glLoadIdentity();
            this.graphics.setColor(Color2.WHITE);
            this.graphics.drawOverlayString("FPS: " + this.fps, 10, 10);
        }
    }
}
