/*
 * Runs a standalone window that draws sample text in two fonts and marks part of each font's glyph
 * box. main wraps a new MainWindow in a GameWindow, stores it in the static display field, sets an
 * 800 by 600 mode and starts the loop. init creates the fonts, and render uses them every frame,
 * so render depends on init having run first.
 */
package unnamed;

public final class MainWindow extends GameBase {

	private Font2 headerText;
	private Font2 subtitleText;
	private Font3 footerBar;
	
	/**
	 * Static so the instance callback keyTyped can reach the window that main created; it stays
	 * null until main assigns it.
	 */
	private static GameWindow display;

	public static void main(String[] args) {
		try {
			display = new GameWindow(new MainWindow());
			display.setMode(800, 600, false);
			display.run();
		} catch (GameException3 e) {
			e.printStackTrace();
		}
	}

	public MainWindow() {
		super(ModelRenderer.xorString(""));
	}

	@Override
	public void keyTyped(int key, char code) {
		// Key code 1 ends the process at once, bypassing the window loop.
		if (key == 1)
			System.exit(0);
		if (key == 57) {
			try {
				// Key code 57 switches the running window to 640 by 480; a failure is only logged,
				// so the loop carries on.
				display.setMode(640, 480, false);
			} catch (GameException3 e) {
				Log.errorThrowable(e);
			}
		}
	}

	@Override
	public void onScroll(Canvas2 gameContainer, int moveMet) throws GameException3 {
	}

	@Override
	public void init(Canvas2 container) throws GameException3 {
		headerText = new Font2(ModelRenderer.xorString(""), ErrorCodeException.decodeString(""));
		subtitleText = new Font2(ModelRenderer.xorString(""), ErrorCodeException.decodeString(""));
		footerBar = new Font3(ModelRenderer.xorString(""), false);
	}

	@Override
	public void render(Canvas2 container, Graphics2 dcg) {
		headerText.drawString(80, 5, ErrorCodeException.decodeString(""), Color.HEADER_COLOR);
		headerText.drawText(100, 32, ModelRenderer.xorString(""));
		headerText.drawText(100, 36 + headerText.getHeight(ErrorCodeException.decodeString("")), ModelRenderer.xorString(""));

		subtitleText.drawString(80, 85, ErrorCodeException.decodeString(""), Color.HEADER_COLOR);
		subtitleText.drawText(100, 132, ModelRenderer.xorString(""));
		subtitleText.drawText(100, 136 + subtitleText.getHeight(ErrorCodeException.decodeString("")), ModelRenderer.xorString(""));
		footerBar.setPosition(100, 400);

		String test = ErrorCodeException.decodeString("");
		
		subtitleText.drawText(100, 300, test);
		dcg.setColor(Color.WHITE);
		// The white strip starts at y 300 plus the ascent and is height minus ascent tall, across
		// the full string width; an ascent of 12 and a height of 16 fill a 4 pixel band from y
		// 312.
		dcg.fillRect(100, 300 + subtitleText.getAscent(test), subtitleText.getWidth(test), subtitleText.getHeight(test) - subtitleText.getAscent(test));
		headerText.drawText(500, 300, test);
		dcg.setColor(Color.WHITE);
		dcg.fillRect(500, 300 + headerText.getAscent(test), headerText.getWidth(test), headerText.getHeight(test) - headerText.getAscent(test));
	}
}
