/*
 * Runs a demo screen that builds two Font3 objects in init. One is built from a string; the other
 * from a string plus an RGBA color. Each frame, render sets the graphics color to white and draws
 * both at fixed positions. init must run before render, because both fields stay null until then.
 */
package unnamed;

public final class ShapeDemo3 extends BaseScreen {

	//============================================================
	//= Private Members                                          =
	//============================================================

	private Font3 dotSprite;
	private Font3 label;

	//============================================================
	//= Constructors                                             =
	//============================================================

	public ShapeDemo3() {
		super(Launcher2.decodeString(""));

	}

	//============================================================
	//= Public Static Methods                                    =
	//============================================================

	public static void main(String[] args) {
		try {
			final GameWindow window = new GameWindow(new ShapeDemo3());
			window.setDisplayMode(800, 600, false);
			window.start();
		}
		catch(GameException3 e) {
			e.printStackTrace();
		}
	}

	//============================================================
	//= Overrides BaseScreen                                     =
	//============================================================

	@Override
	public void init(Canvas2 container) throws GameException3 {
		dotSprite = new Font3(ChunkTracker.unscramble(""));
		// This Font3 is built with a color, unlike dotSprite.
		label = new Font3(Launcher2.decodeString(""), new Color2(94, 66, 41, 255));
	}

	/**
	 * Key input is ignored.
	 */
	@Override
	public void keyTyped(int key, char c) {
	}

	/**
	 * Events are ignored.
	 */
	@Override
	public void handleEvent(Canvas2 container, int id) {
	}

	@Override
	public void render(Canvas2 container, Graphics2 graphics) {
		graphics.setColor(Color2.WHITE);
		dotSprite.draw(10.0F, 10.0F);
		// Drawn 300 units below the sprite at the same x.
		label.draw(10.0F, 310.0F);
	}

}
