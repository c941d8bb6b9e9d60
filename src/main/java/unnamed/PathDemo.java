/*
 * Opens a 640 by 480 window showing a six-point shape that fills red while the mouse is inside it.
 * update runs the hit test each frame and stores the result, which render reads; init must build
 * the shape before either runs.
 */
package unnamed;

public final class PathDemo extends GameBase {

    private float lineWidth;
    private FloatRange path;
    private boolean highlighted;

    @Override
    public void render(Canvas2 container, Graphics2 graphics) throws GameException {
        if (this.highlighted) {
            graphics.setColor(Palette.RED);
            graphics.fill(this.path);
        }

        graphics.setColor(Palette.ACCENT);
        // A 6 by 6 marker centred on the shape's x and y.
        graphics.fillRect(this.path.getX() - 3.0F, this.path.getY() - 3.0F, 6.0F, 6.0F);
        graphics.setColor(Palette.OUTLINE);
        graphics.draw(this.path);
    }

    public static void main(String[] args) {
        try {
            GameWindow window = new GameWindow(new PathDemo(), 640, 480, false);
            window.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public PathDemo() {
        super(SeededGenerator.decode(""));
    }

    @Override
    public void init(Canvas2 container) throws GameException {
        this.path = new FloatRange();
        this.path.addPoint(300.0F, 100.0F);
        this.path.addPoint(320.0F, 200.0F);
        this.path.addPoint(350.0F, 210.0F);
        this.path.addPoint(280.0F, 250.0F);
        this.path.addPoint(300.0F, 200.0F);
        this.path.addPoint(240.0F, 150.0F);
    }

    @Override
    public void update(Canvas2 container, int delta) throws GameException {
        this.highlighted = this.path.contains(container.getInput().getMouseX(), container.getInput().getMouseY());
        // Runs after the hit test, so each frame's test sees x as left by the previous update.
        this.path.setX(0.0F);
    }
}
