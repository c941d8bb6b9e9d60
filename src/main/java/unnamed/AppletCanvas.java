/*
 * Starts the applet's game thread when the canvas joins a window, and stops the game when it
 * leaves.
 */
package unnamed;

import java.awt.Canvas;

/**
 * Canvas used by this game.
 */
public final class AppletCanvas extends Canvas {
    /**
     * Creates the canvas for the given applet.
     *
     * @param applet {@link GameApplet}.
     */
    public AppletCanvas(GameApplet applet) {
        this.applet = applet;
    }

    /**
     * {@link GameApplet}.
     */
    public final GameApplet applet;

    @Override
    public final void addNotify() {
        // The native peer is made first, so it exists when the thread starts.
        super.addNotify();

        applet.startGameThread();
    }

    @Override
    public final void removeNotify() {
        // The game stops before the peer goes, the reverse of addNotify's order.
        GameApplet.stopGame(applet);

        super.removeNotify();
    }
}
