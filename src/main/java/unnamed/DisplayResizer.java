/*
 * Keeps a game window sized to an AWT canvas. Width and height are read live from the canvas, and
 * checkResize compares them with the cached width and height, resizing the window when they
 * differ.
 */
package unnamed;

public final class DisplayResizer extends GameWindow {
	private final GameCanvas canvas;

	@Override
	public boolean isReady() {
		return super.isReady() && this.canvas.isDisplayable();
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
	}

	@Override
	public int getWidth() {
		return this.canvas.getWidth();
	}

	@Override
	public int getHeight() {
		return this.canvas.getHeight();
	}

	public void checkResize() {
		if (this.width != this.canvas.getWidth() || this.height != this.canvas.getHeight()) {
			try {
				this.resize(this.canvas.getWidth(), this.canvas.getHeight(), false);
			} catch (GameException3 e) {
				Log.errorThrowable(e);
			}
		}

	}

	public DisplayResizer(GameCanvas canvas, ConnectionHandler game, boolean createNow) throws GameException3 {
		super(game, canvas.getWidth(), canvas.getHeight(), false);
		this.canvas = canvas;
		this.width = canvas.getWidth();
		this.height = canvas.getHeight();
		if (createNow) {
			this.createDisplay();
		}

	}
}
