/*
 * Owns the lwjgl Display for a game in Canvas2. initDisplay sets the mode, creates the display and
 * starts the frame listener; each frame then runs onUpdate followed by Display.update. start()
 * drives its own loop until pendingUpdate turns false, while update() serves a loop that runs
 * elsewhere. The mode fields may change before or after creation, but setDisplayMode applies them
 * at once only when a display exists. Every LWJGLException is rethrown as an unchecked
 * GameException3 with the cause kept.
 */
package unnamed;

import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.input.Cursor;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.PixelFormat;

// The app container of the 2D library: an lwjgl Display window that runs the game until it exits or is closed.
public class GameWindow extends Canvas2 {
    /**
     * The wanted fullscreen state, applied together with the mode; setFullscreen updates it so
     * that a later applyMode keeps the choice.
     */
    private boolean fullscreen;
    /** The size last asked for; a container inside an AWT canvas (DisplayResizer) compares it with the canvas. */
    protected int width;
    protected int height;

    /**
     * Defaults to a 640 by 480 window.
     */
    public GameWindow(ConnectionHandler game) {
        this(game, 640, 480, false);
    }

    /**
     * Sets only frameWidth and frameHeight; width and height stay 0 until setDisplayMode runs.
     */
    public GameWindow(ConnectionHandler game, int width, int height, boolean fullscreen) {
        super(game);
        this.frameWidth = width;
        this.frameHeight = height;
        this.fullscreen = fullscreen;
    }

    public void setDisplayMode(int width, int height, boolean fullscreen) {
        this.frameWidth = this.width = width;
        this.frameHeight = this.height = height;
        this.fullscreen = fullscreen;
        // Before the display is created the values are only stored, and initDisplay applies them
        // later. After creation the mode changes at once, and the rendering setup and matrices are
        // rebuilt for the new size.
        if (Display.isCreated()) {
            applyMode();
            prepareRendering();
            updateMatrices();
        }
    }

    /**
     * This method and the next six are other names for setDisplayMode and do nothing more.
     */
    public void create(int width, int height, boolean fullscreen) {
        setDisplayMode(width, height, fullscreen);
    }

    public void createWindow(int width, int height, boolean fullscreen) {
        setDisplayMode(width, height, fullscreen);
    }

    public void createDisplay(int width, int height, boolean fullscreen) {
        setDisplayMode(width, height, fullscreen);
    }

    public void setup(int width, int height, boolean fullscreen) {
        setDisplayMode(width, height, fullscreen);
    }

    public void open(int width, int height, boolean fullscreen) {
        setDisplayMode(width, height, fullscreen);
    }

    public void setMode(int width, int height, boolean fullscreen) {
        setDisplayMode(width, height, fullscreen);
    }

    public void resize(int width, int height, boolean fullscreen) {
        setDisplayMode(width, height, fullscreen);
    }

    /** Whether the game still runs. */
    public boolean isReady() {
        return this.pendingUpdate;
    }

    /** Creates the display (inside the parent canvas, where one is set) and starts the game. */
    public void initDisplay() {
        // The mode is set before Display.create so the window opens at the requested size and
        // fullscreen state.
        applyMode();
        try {
            Display.setTitle(this.frameListener.getLabel());
            // lwjgl's PixelFormat(alpha, depth, stencil) asks for 8 bits of each, so the context
            // gets a stencil buffer.
            Display.create(new PixelFormat(8, 8, 8));
        } catch (LWJGLException e) {
            throw new GameException3("cannot create the display", e);
        }
        prepareRendering();
        updateMatrices();
        this.frameListener.start(this);
        // The returned value is dropped here; on each frame, onUpdate passes updateTiming's result
        // to processFrame.
        updateTiming();
    }

    public void createDisplay() {
        initDisplay();
    }

    /** One frame's update and drawing. */
    public void onUpdate() {
        processFrame(updateTiming());
        renderScene();
    }

    /** One frame of a container that another loop drives; the display goes once the game stops. */
    public void update() {
        if (!isReady()) {
            Display.destroy();
            return;
        }
        onUpdate();
        Display.update();
    }

    private void applyMode() {
        try {
            Display.setDisplayMode(new DisplayMode(this.frameWidth, this.frameHeight));
            Display.setFullscreen(this.fullscreen);
        } catch (LWJGLException e) {
            throw new GameException3("cannot set the display mode " + this.frameWidth + "x" + this.frameHeight, e);
        }
    }

    public void start() {
        try {
            initDisplay();
            // Runs while pendingUpdate holds; isReady reads the same flag.
            while (this.pendingUpdate) {
                onUpdate();
                Display.update();
                // A close request ends the loop only while frameListener.isActive() is true;
                // otherwise the window stays open.
                if (Display.isCloseRequested() && this.frameListener.isActive()) {
                    this.pendingUpdate = false;
                }
                // A frameRate of 0 or less leaves the loop uncapped; a positive value makes
                // Display.sync pace the loop to that many frames a second.
                if (this.frameRate > 0) {
                    Display.sync(this.frameRate);
                }
            }
        } finally {
            // The display is destroyed even when a frame throws.
            Display.destroy();
        }
    }

    public void run() {
        start();
    }

    public void show() {
        start();
    }

    public void reset() {
        this.frameListener.start(this);
    }

    @Override
    public void setTitle(String title) {
        Display.setTitle(title);
    }

    @Override
    public void setCursorFromResource(String ref, int hotX, int hotY) {
        // The image is constructed before the capability check. Without 8-bit alpha cursor
        // support, or with a maximum size of 0 or less, the call changes nothing.
        Font3 image = new Font3(ref);
        int size = Cursor.getMaxCursorSize();
        if ((Cursor.getCapabilities() & Cursor.CURSOR_8_BIT_ALPHA) == 0 || size <= 0) {
            return;
        }
        IntBuffer pixels = BufferUtils.createIntBuffer(size * size);
        // Packs each pixel as ARGB into a size by size buffer, using the cursor's maximum size,
        // and reads the image upside down because lwjgl cursor rows run from the bottom up.
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                Color2 c = image.getColor(x, size - 1 - y);
                pixels.put(c.getAlpha() << 24 | c.getRed() << 16 | c.getGreen() << 8 | c.getBlue());
            }
        }
        pixels.flip();
        try {
            // The hotspot's y is flipped the same way: with size 32 and hotY 0 it becomes 31. One
            // image and no delays give a still cursor.
            Mouse.setNativeCursor(new Cursor(size, size, hotX, size - 1 - hotY, 1, pixels, null));
        } catch (LWJGLException e) {
            throw new GameException3("cannot set the mouse cursor", e);
        }
    }

    /**
     * Reads the display's actual state, not the stored field, before inverting it.
     */
    public void toggleFullscreen() {
        setFullscreen(!isFullscreen());
    }

    @Override
    public boolean isFullscreen() {
        return Display.isFullscreen();
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        // Stored so that the next applyMode, such as one run from setDisplayMode, keeps this
        // choice.
        this.fullscreen = fullscreen;
        try {
            Display.setFullscreen(fullscreen);
        } catch (LWJGLException e) {
            throw new GameException3("cannot change fullscreen", e);
        }
    }
}
