/*
 * Runs a demo screen that loads one image and cuts it into a 3x3 grid of equal cells. Each cell
 * gets one shared color on some of its corners. Each frame it draws the cells back in grid order
 * from (100, 100). init must run before render, because cells is null until then.
 */
package unnamed;

public final class GridDemo extends BaseScreen {

	//============================================================
	//= Private Members                                          =
	//============================================================

	private Font3 image;
	private Font3[] cells;
	private int cellWidth;
	private int cellHeight;

	//============================================================
	//= Constructors                                             =
	//============================================================

	public GridDemo() {
		super(ModulePlayer.decodeString(""));

	}

	//============================================================
	//= Public Static Methods                                    =
	//============================================================

	public static void main(String[] args) {
		try {
			final GameWindow window = new GameWindow(new GridDemo());
			window.setDisplayMode(800, 600, false);
			window.start();
		}
		catch(GameException3 e) {
			// On failure the trace is printed and no window is started.
			e.printStackTrace();
		}
	}

	//============================================================
	//= Overrides BaseScreen                                     =
	//============================================================

	@Override
	public void init(Canvas2 container) throws GameException3 {
		image = new Font3(MetaPlacedBlock.decode(""));
		// Integer division drops any remainder: a width of 100 gives cells of 33, so the last
		// pixel column falls in no cell.
		cellWidth = image.getWidth() / 3;
		cellHeight = image.getHeight() / 3;
		// split the image into a 3x3 grid of sub-images
		cells = new Font3[] {
			image.getSubImage(0, 0, cellWidth, cellHeight),
			image.getSubImage(cellWidth, 0, cellWidth, cellHeight),
			image.getSubImage(cellWidth * 2, 0, cellWidth, cellHeight),
			image.getSubImage(0, cellHeight, cellWidth, cellHeight),
			image.getSubImage(cellWidth, cellHeight, cellWidth, cellHeight),
			image.getSubImage(cellWidth * 2, cellHeight, cellWidth, cellHeight),
			image.getSubImage(0, cellHeight * 2, cellWidth, cellHeight),
			image.getSubImage(cellWidth, cellHeight * 2, cellWidth, cellHeight),
			image.getSubImage(cellWidth * 2, cellHeight * 2, cellWidth, cellHeight),
		};

		// Every call passes the same four float values. The center cell gets all four corner
		// indices 0 to 3, and each grid-corner cell gets exactly one index.
		cells[0].setCornerColor(2, 0.0F, 1.0F, 1.0F, 1.0F);
		cells[1].setCornerColor(3, 0.0F, 1.0F, 1.0F, 1.0F);
		cells[1].setCornerColor(2, 0.0F, 1.0F, 1.0F, 1.0F);
		cells[2].setCornerColor(3, 0.0F, 1.0F, 1.0F, 1.0F);
		cells[3].setCornerColor(1, 0.0F, 1.0F, 1.0F, 1.0F);
		cells[3].setCornerColor(2, 0.0F, 1.0F, 1.0F, 1.0F);
		cells[4].setCornerColor(1, 0.0F, 1.0F, 1.0F, 1.0F);
		cells[4].setCornerColor(0, 0.0F, 1.0F, 1.0F, 1.0F);
		cells[4].setCornerColor(3, 0.0F, 1.0F, 1.0F, 1.0F);
		cells[4].setCornerColor(2, 0.0F, 1.0F, 1.0F, 1.0F);
		cells[5].setCornerColor(0, 0.0F, 1.0F, 1.0F, 1.0F);
		cells[5].setCornerColor(3, 0.0F, 1.0F, 1.0F, 1.0F);
		cells[6].setCornerColor(1, 0.0F, 1.0F, 1.0F, 1.0F);
		cells[7].setCornerColor(1, 0.0F, 1.0F, 1.0F, 1.0F);
		cells[7].setCornerColor(0, 0.0F, 1.0F, 1.0F, 1.0F);
		cells[8].setCornerColor(0, 0.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * Events are ignored.
	 */
	@Override
	public void handleEvent(Canvas2 container, int id) throws GameException3 {
	}

	@Override
	public void render(Canvas2 container, Graphics2 graphics) {
		// cells is row-major, with index x + y*3. gx and gy advance by whole cell sizes, so cells
		// touch. For example, cells[5] (x = 2, y = 1) is drawn at (100 + 2*cellWidth, 100 +
		// cellHeight).
		for(int y = 0, gy = 0; y < 3; ++y, gy += cellHeight)
			for(int x = 0, gx = 0; x < 3; ++x, gx += cellWidth)
				cells[x + (y * 3)].draw(100 + gx, 100 + gy);
	}

}
