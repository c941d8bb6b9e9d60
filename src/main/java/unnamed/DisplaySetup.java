package unnamed;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.PixelFormat;

/**
 * Creates the display inside the applet's canvas and runs the display loop.
 */
public final class DisplaySetup {
    public void createDisplayWithFallback() {
        try {
            KeyboardSystem.getInstance().initialize();
            MouseSystem.getInstance().initialize();
            handler.initializeGame();
        } catch (Exception ex) {
            Log.errorThrowable(ex);
            handler.clearPendingUpdate();
        }
    }

    private void createDisplay() throws Exception {
        try {
            Display.create(new PixelFormat(8, 8, Canvas2.useDepth ? 8 : 0));
            applet.displayCreated = true;
        } catch (Exception ex) {
            applet.displayCreated = false;

            /*
             * Retry with the default pixel format.
             */
            Display.destroy();
            Display.create();
        }
    }

    /**
     * Container's handler.
     */
    private DisplayHandler handler;

    /**
     * {@code Applet} with the canvas.
     */
    public final GameApplet applet;

    public DisplaySetup(GameApplet applet, DisplayHandler handler) {
        this.applet = applet;
        this.handler = handler;
    }

    public void setupDisplay() throws Exception {
        Display.setParent(applet.canvas);

        // Use VSync.
        Display.setVSyncEnabled(true);

        try {
            createDisplay();
        } catch (LWJGLException ex) {
            ex.printStackTrace();

            // Wait a bit.
            Thread.sleep(1000);

            createDisplay();
        }
        createDisplayWithFallback();

        // Focus on the canvas.
        applet.canvas.requestFocus();

        // Run the loop on this thread.
        handler.runLoop();
    }
}
