/*
 * Shows one loaded level in an 800 by 600 window and lets the viewer zoom and pan over it. main
 * builds the window around this screen and starts its loop. init must run before render, because
 * it fills the only renderer slot that render paints. update changes the scale and offsets on each
 * frame, and render applies them before its fixed layout transforms.
 */
package unnamed;

public final class SampleGame extends BaseScreen
{
    private float scale;
    private float offsetY;
    private SvgRenderer[] renderers;
    private float offsetX;
    
    public static void main(final String[] args) {
        try {
        	AppBootstrap.setRenderer(2);
            AppBootstrap.setLineStripRenderer(4);
            final GameWindow gameWindow = new GameWindow(new SampleGame());
            gameWindow.open(800, 600, false);
            gameWindow.start();
        }
        catch (GameException3 gameException) {
            // A GameException3 thrown while the window opens or runs is printed, and main then
            // returns.
            gameException.printStackTrace();
        }
    }
    
    @Override
    public void render(final Canvas2 canvas2, final Graphics2 graphics2) throws GameException3 {
        // The viewer's zoom and pan are applied first, ahead of the fixed layout steps below.
        graphics2.setScale(this.scale, this.scale);
        graphics2.translate(offsetX, offsetY);
        // The pairs 0.3 with 1000/300, and 0.7 with 10/7, each multiply to exactly 1.
        graphics2.setScale(0.3f, 0.3f);
        graphics2.setScale(1000.0f / 300.0f, 1000.0f / 300.0f);
        graphics2.translate(300.0f * 4.0f / 3.0f, 0.0f);
        graphics2.translate(100.0f, 300.0f);
        graphics2.setScale(0.7f, 0.7f);
        graphics2.setScale(10.0f / 7.0f, 10.0f / 7.0f);
        graphics2.setScale(0.5f, 0.5f);
        graphics2.translate(-1100.0f, -380.0f);
        // Slot 3 is the only one of the five slots that init fills, so render needs init to have
        // run.
        this.renderers[3].paint(graphics2);
        graphics2.setScale(2.0f, 2.0f);
        graphics2.restore();
    }
    
    @Override
    public void init(final Canvas2 canvas) throws GameException3 {
        canvas.getGraphics().setColor(Color2.WHITE);
        XmlLevelLoader.version = 2;
        this.renderers[3] = new SvgRenderer(XmlLevelLoader.loadLevel(ResourcePaths.decode("")));
        canvas.getGraphics().setColor(new Color2(0.5f, 0.7f, 1.0f));
    }
    
    public SampleGame() {
        super(StatusLogger.decodeText(""));
        this.scale = 1.0f;
        // Five slots are allocated, but this class assigns only index 3.
        this.renderers = new SvgRenderer[5];
    }

    @Override
    public void update(final Canvas2 canvas, final int delta) throws GameException3 {
        // Zoom
        if (canvas.getInput().isKeyDown(16)) {
            // Scale moves by 0.01 per unit of delta, so a delta of 16 adds 0.16. It is clamped to
            // the range 0.1 to 10.
            this.scale += delta * 0.01f;
            if (this.scale > 10.0f) {
                this.scale = 10.0f;
            }
        }
        // If both zoom keys are held in one update, the increase and then the decrease are
        // applied, each with its own clamp.
        if (canvas.getInput().isKeyDown(30)) {
            this.scale -= delta * 0.01f;
            if (this.scale < 0.1f) {
                this.scale = 0.1f;
            }
        }
        // Pan
        if (canvas.getInput().isKeyDown(205)) {
            // Offsets move by 0.1 per unit of delta and have no bound, so a delta of 16 shifts the
            // view by 1.6.
            offsetX += delta * 0.1F;
        }
        if (canvas.getInput().isKeyDown(203)) {
            offsetX -= delta * 0.1F;
        }
        if (canvas.getInput().isKeyDown(208)) {
            offsetY += delta * 0.1F;
        }
        if (canvas.getInput().isKeyDown(200)) {
            offsetY -= delta * 0.1F;
        }
    }
}
