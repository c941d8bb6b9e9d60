/*
 * Demo screen that draws a fixed four-point path in white and then passes the path, brush and
 * targetFinder to PathHelper.outline. main opens an 800 by 600 window and runs it, printing the
 * stack trace of any GameException3.
 */
package unnamed;

public final class DemoApp2 extends BaseScreen {
	private Font3 brush;
	private FloatRange path = new FloatRange();
	private ShapeFactory targetFinder;
	
	private Rectangle bounds;

	public static void main(String[] args) {
		try {			
			GameWindow w = new GameWindow(new DemoApp2());
			w.open(800, 600, false);
			w.run();
		} catch (GameException3 e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void setStage(Canvas2 context, int i) throws GameException3 {
		
	}
	
	@Override
	public void render(Canvas2 i, Graphics2 g) throws GameException3 {
		g.setColor(Color2.WHITE);
		
		g.drawPath(path, brush);
		PathHelper.outline(path, brush, targetFinder);
	}
	
	/**
	 * Create a new DemoApp
	 */
	public DemoApp2() {
		super(GdxNotificationProvider.decodeString(""));
		// bounds is set here, before create, because the anonymous createSize reads it each time
		// it is called.
		bounds = new Rectangle(50, 50, 100, 100);
	}
	
	@Override
	public void create(Canvas2 i) throws GameException3 {
		// render depends on create having filled path and set brush and targetFinder, which are
		// null until then.
		path.add(120, 120);
		path.add(420, 100);
		path.add(620, 420);
		path.add(300, 320);
		
		brush = new Font3(JavaStackValue.decodeString(""));
		
		targetFinder = new ShapeFactory() {
			
			@Override
			public Vec2 createSize(float x, float y) {
				// If left is 50 and width is 100, then x = 150 gives (50 - 150) / 100 = -1.0; y
				// uses the same formula with top and height.
				float customX = (((bounds.getLeft() - x) / bounds.getWidth()));
				float customY = ((bounds.getTop() - y) / bounds.getHeight());
				
				return new Vec2(customX, customY);
			}
		};
	}

}
