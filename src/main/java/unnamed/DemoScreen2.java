/*
 * Runs a clipping demo in an 800x600 window. update advances a rotation angle, onKey picks one of
 * three clip modes, and draw rotates around (400, 400) and paints a red disc and a blue bar
 * through the chosen clip. Both clips are cleared at the end of every frame, so a mode switch
 * takes effect on the next draw.
 */
package unnamed;

public final class DemoScreen2 extends BaseScreen {
	private float progress = 0;
	private boolean hasBorder;
	private boolean hasInner;

	public static void main(String[] args) {
		try {
			GameWindow gameWindow = new GameWindow(new DemoScreen2());
			GameWindow gameWindow2 = gameWindow;
			gameWindow2.setDisplayMode(800, 600, false);
			gameWindow2.start();
		} catch (GameException3 e) {
			e.printStackTrace();
		}
	}

	public DemoScreen2() {
		super(EntryDistanceComparator.unscrambleString(""));
	}

	@Override
	public void update(Canvas2 canvas2, int delta)
			throws GameException3 {
		// The angle grows with elapsed time: a delta of 16 adds 0.16.
		this.progress += (float) delta * 0.01F;
	}

	@Override
	public void onEnter(Canvas2 canvas2)
			throws GameException3 {
	}

	@Override
	public void onKey(int direction, char mark) {
		// Codes 2, 3 and 4 choose no clip, setClip and setWorldClip; any other code leaves the
		// mode as it was.
		if (direction == 2) {
			this.hasBorder = this.hasInner = false;
		}

		if (direction == 3) {
			this.hasInner = false;
			this.hasBorder = true;
		}

		if (direction == 4) {
			this.hasInner = true;
			this.hasBorder = false;
		}

	}

	@Override
	public void draw(Canvas2 canvas2, Graphics2 graphics2)
			throws GameException3 {
		graphics2.setColor(Color2.WHITE);
		graphics2.drawString(Shape2
				.unscramble(""), 100.0F, 10.0F);
		graphics2.drawString(EntryDistanceComparator.unscrambleString(""),
				100.0F, 30.0F);
		graphics2.drawString(Shape2
				.unscramble(""), 100.0F,
				50.0F);
		if (this.hasInner) {
			graphics2.drawString(EntryDistanceComparator
					.unscrambleString(""), 200.0F, 80.0F);
		}

		if (this.hasBorder) {
			graphics2.drawString(Shape2
					.unscramble(""), 200.0F, 80.0F);
		}

		graphics2.rotate(400.0F, 400.0F, this.progress);
		// Both modes use the same rectangle, x 350 to 450 and y 302 to 498, which lies inside the
		// disc's 300 to 500 bounding box.
		if (this.hasInner) {
			graphics2.setWorldClip(350.0F, 302.0F, 100.0F, 196.0F);
		}

		if (this.hasBorder) {
			graphics2.setClip(350, 302, 100, 196);
		}

		graphics2.setColor(Color2.RED);
		graphics2.fillOval(300.0F, 300.0F, 200.0F, 200.0F);
		graphics2.setColor(Color2.BLUE);
		graphics2.fillRect(390.0F, 200.0F, 20.0F, 400.0F);
		graphics2.clearClip();
	 graphics2.clearWorldClip();
	}
}
