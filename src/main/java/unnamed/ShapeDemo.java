/*
 * Shows a demo screen that strokes a curved path in white with 50-pixel lines. layout appends
 * three curves to a path starting at (100, 100). Key code 57 toggles anti-aliasing for the next
 * render, and main sets up the renderer and an 800x600 window.
 */
package unnamed;

public final class ShapeDemo extends BaseScreen {

    private Path canvas;
    private FloatRange outline = new FloatRange();
    private float strokeWidth;
    private boolean visible;

    @Override
    public void render(final Canvas2 container, final Graphics2 g) throws GameException3 {
    	g.setAntiAlias(visible);
    	g.setLineWidth(50f);
    	g.setColor(Color2.WHITE);
        g.draw(canvas);
    }

    public ShapeDemo() {
        super(ConfigSection.decryptString(""));
        canvas = new Path(100f, 100f);
        strokeWidth = 10f;
        visible = true;
    }

    @Override
    public void layout(final Canvas2 container) throws GameException3 {
        outline.addPoint(100f, 100f);
        outline.addPoint(200f, 80f);
        outline.addPoint(320f, 150f);
        outline.addPoint(230f, 210f);
        outline.addPoint(170f, 260f);
        canvas.curveTo(200f, 200f, 200f, 100f, 100f, 200f);
        canvas.curveTo(400f, 100f, 400f, 200f, 200f, 100f);
        // Each layout call appends to the same path, so a second call adds the curves again.
        canvas.curveTo(500f, 500f, 400f, 200f, 200f, 100f);
    }

    @Override
    public void handleInput(final Canvas2 container, final int delta) throws GameException3 {
        if (container.getInput().isKeyPressed(57)) {
            visible = !visible;
        }
    }

	public static void main(String[] args) {
		try {
            AppBootstrap.setRenderer(4);
            AppBootstrap.getLineStripRenderer().setAntiAlias(true);
            // GameException3 failures from construction or start are printed, while other
            // exceptions propagate out of main.
            final GameWindow window = new GameWindow(new ShapeDemo());
            window.setDisplayMode(800, 600, false);
            window.start();
        } catch (GameException3 exception) {
        	exception.printStackTrace();
        }
	}

}
