/*
 * Demo screen that draws 100 overlapping grey squares each frame through a Runnable unless paused.
 * A key toggles the pause, and main runs it in an 800 by 600 window.
 */
package unnamed;

public final class SquareDemoScene extends BaseScreen {

	private boolean paused;
	private Runnable renderLoop;
	private GlStateGuard guard;

	@Override
	public void onInit(final Canvas2 window) throws GameException {
		// Define the render loop as a runnable object
		renderLoop = new Runnable() {
			@Override public void run() {
				// Square i sits at (50+5i, 50+3i) with grey and alpha 100+i, so the last is at
				// (545, 347) in shade 199.
				for (int i=0; i<100; i++) {
					window.getGraphics().setColor(new Color2(i+100, i+100, i+100, i+100));
					window.getGraphics().fillRect(50+i*5, 50+i*3, 100, 100);
				}
			}
		};
		// Wrap the render loop in a state guard
		guard = new GlStateGuard(renderLoop);
	}

	@Override
	public void onKeyTyped(final Canvas2 window, final int key) throws GameException {
		// Toggle pause on key 57
		if (window.getKeyboard().isKeyDown(57)) {
			// The flag flips only if key 57 is held when a key is typed.
			paused = !paused;
		}
	}

	@Override
	public void onRender(final Canvas2 window, final Graphics2 g) throws GameException {
		g.setColor(Color2.WHITE);
		g.drawString(LabelText.decodeString(""), 10, 130);

		if (paused) {
			g.drawString(TitleText.decodeString(""), 10, 100);
			// While paused the squares are not drawn and the guard's recording is discarded.
			guard.discardRecording();
		}
		else {
			g.drawString(LabelText.decodeString(""), 10, 100);
			renderLoop.run();
		}
	}

	public SquareDemoScene() {
		super(TitleText.decodeString(""));
	}

	public static void main(final String[] args) {
		try {
			final Engine engine = new Engine(new SquareDemoScene());
			engine.createWindow(800, 600, false);
			engine.start();
		}
		catch (final GameException e) {
			e.printStackTrace();
		}
	}
}
