/*
 * An AWT canvas that hosts the LWJGL display. The constructor builds a DisplayResizer bound to
 * this canvas. start attaches the display on the event thread, then begins a redraw pass. Each
 * pass updates the window, checks for a size change and queues the next pass, for as long as the
 * canvas is visible.
 */
package unnamed;

import java.awt.Canvas;

import javax.swing.SwingUtilities;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;

public final class GameCanvas extends Canvas {
	public ConnectionHandler game;
	public DisplayResizer resizer;

	public GameCanvas(ConnectionHandler game, boolean createNow) throws GameException3 {
		this.game = game;
		this.setIgnoreRepaint(true);
		this.requestFocus();
		// The size is set before the resizer is built, because the resizer's constructor reads the
		// canvas width and height.
		this.setSize(500, 500);
		this.resizer = new DisplayResizer(this, game, createNow);
		this.resizer.setFullscreen(false);
	}

	public GameCanvas(ConnectionHandler game) throws GameException3 {
		this(game, false);
	}

	public static String decode(String input) {
		int firstKey = 2 << 3 ^ 3;
		int length = input.length();
		char[] characters = new char[length];

		int index;
		int position = index = length - 1;
		int secondKey = 4 << 4 ^ (3 << 2 ^ 3);

		int thirdKey;
		// Works from the last character back to the first, XOR-ing characters alternately with
		// thirdKey and secondKey, starting with thirdKey.
		for (thirdKey = 5 << 4 ^ (2 ^ 5); position >= 0; position = index) {
			characters[index] = (char) (input.charAt(index--) ^ thirdKey);
			if (index < 0) {
				break;
			}

			characters[index] = (char) (input.charAt(index--) ^ secondKey);
		}

		return new String(characters);
	}

	private void redraw() {
		// A hidden canvas queues nothing, so the redraw loop stops here.
		if (!this.isVisible()) {
			return;
		}

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					GameCanvas.this.resizer.update();
					GameCanvas.this.resizer.checkResize();
				} catch (GameException3 e) {
					e.printStackTrace();
					// The size check still runs when the update throws.
					GameCanvas.this.resizer.checkResize();
				}

				GameCanvas.redrawLater(GameCanvas.this);
			}
		});
	}

	public void onResized() {
	}

	public void start() throws GameException3 {
		// invoke run() from AWT thread, instead of just running it
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					AppBootstrap.initialize();
					try {
						// The display must be parented to this canvas before initDisplay creates
						// it inside the canvas.
						Display.setParent(GameCanvas.this);
					} catch (LWJGLException e) {
						throw new GameException3(MessageRouter.decryptString(""), e);
					}

					GameCanvas.this.resizer.initDisplay();
					GameCanvas.redrawLater(GameCanvas.this);
				} catch (GameException3 e) {
					e.printStackTrace();
					// Any startup failure prints the trace and ends the process with status 0.
					System.exit(0);
				}

			}
		});
	}

	public static void redrawLater(GameCanvas canvas) {
		canvas.redraw();
	}
}
