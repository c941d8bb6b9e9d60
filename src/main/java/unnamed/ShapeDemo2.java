/*
 * Opens an 800 by 600 window drawing rectangles, rounded rectangles and a polygon, filled or
 * outlined with gradients, all rotating about (400, 300). update advances the angle from frame
 * time and render applies it before drawing; init builds every shape and gradient and saves the
 * host container, so it must run before render or onKey.
 */
package unnamed;

public final class ShapeDemo2 extends GameBase {

    private Rectangle bar;
    private RoundedRectangle bar2;
    private GradientPaint lever;
    private RoundedRectangle slot;
    private float angle;
    private Rectangle panel;
    private GradientPaint button;
    private Canvas2 host;
    private FloatRange path;
    private GradientPaint knob;

    public ShapeDemo2() {
        super(DemoStrings.decodeText(""));
    }

    public static void main(String[] args) {
         try {
            AppBootstrap.configure(2);
            GameWindow test = new GameWindow(new ShapeDemo2());
            (test).setDisplayMode(800, 600, false);
            test.start();
        } catch (GameException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void render(Canvas2 canvas2, Graphics2 graphics2) {
        graphics2.rotate(400.0F, 300.0F, this.angle);
        graphics2.fillWithGradient(this.panel, this.button);
        graphics2.fillWithGradient(this.slot, this.button);
        graphics2.fillWithGradient(this.path, this.knob);
        graphics2.fillWithGradient(this.bar, this.lever);
        graphics2.setAntiAlias(true);
        graphics2.setLineWidth(10.0F);
        graphics2.drawWithGradient(this.bar2, this.knob);
        graphics2.setLineWidth(2.0F);
        graphics2.drawWithGradient(this.path, this.button);
        graphics2.setAntiAlias(false);
        // The bar is filled again with antialiasing off and then outlined in the highlight colour
        // with it on, so it ends on top of everything drawn earlier; antialiasing is left off when
        // render returns.
        graphics2.fillWithGradient(this.bar, this.lever);
        graphics2.setAntiAlias(true);
        graphics2.setColor(Palette.HIGHLIGHT);
        graphics2.draw(this.bar);
        graphics2.setAntiAlias(false);
    }

    @Override
    public void init(Canvas2 container) throws GameException {
        this.host = container;
        this.panel = new Rectangle(400.0F, 100.0F, 200.0F, 150.0F);
        this.slot = new RoundedRectangle(150.0F, 100.0F, 200.0F, 150.0F, 50.0F);
        this.bar2 = new RoundedRectangle(150.0F, 300.0F, 200.0F, 150.0F, 50.0F);
        this.bar = new Rectangle(350.0F, 250.0F, 100.0F, 100.0F);
        this.path = new FloatRange();
        this.path.addPoint(400.0F, 350.0F);
        this.path.addPoint(550.0F, 320.0F);
        this.path.addPoint(600.0F, 380.0F);
        this.path.addPoint(620.0F, 450.0F);
        this.path.addPoint(500.0F, 450.0F);
        // The vertical gradients span -75 to 75, matching the 150-unit height of panel, slot and
        // bar2; lever spans ±50 by ±40, against the 100-unit bar.
        this.button = new GradientPaint(0.0F, -75.0F, Palette.RED, 0.0F, 75.0F, Palette.ACCENT, true);
        this.knob = new GradientPaint(0.0F, -75.0F, Palette.PRIMARY, 0.0F, 75.0F, Palette.OUTLINE, true);
        this.lever = new GradientPaint(-50.0F, -40.0F, Palette.SECONDARY, 50.0F, 40.0F, Palette.SHADE, true);
    }

    @Override
    public void update(Canvas2 container, int delta) {
        // The angle grows by 0.01 per unit of delta: a delta of 16 adds 0.16.
        this.angle += (float)delta * 0.01F;
    }

    @Override
    public void onKey(int key, char c) {
        // Key code 1 ends the program through the container saved in init.
        if (key == 1) {
            this.host.exit();
        }

    }
}
