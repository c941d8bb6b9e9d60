package unnamed;

public final class ShapeDemo3 extends BaseScreen {

	//============================================================
	//= Private Members                                          =
	//============================================================

	private GameImage dotSprite;
	private GameImage label;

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
	public void init(GameHost container) throws GameException3 {
		dotSprite = new GameImage(ChunkTracker.unscramble(""));
		label = new GameImage(Launcher2.decodeString(""), new Color2(94, 66, 41, 255));
	}

	@Override
	public void keyTyped(int key, char c) {
	}

	@Override
	public void handleEvent(GameHost container, int id) {
	}

	@Override
	public void render(GameHost container, GraphicsContext graphics) {
		graphics.setColor(Color2.WHITE);
		dotSprite.draw(10.0F, 10.0F);
		label.draw(10.0F, 310.0F);
	}

}
