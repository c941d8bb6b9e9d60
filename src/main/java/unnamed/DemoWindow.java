/*
 * Draws a fixed test scene to compare anti-aliasing on and off. onInit sets the background colour
 * once; render draws an outlined shape and a filled shape with anti-aliasing on in the top row,
 * then the same pair with it off in the bottom row. main wraps the screen in a GameWindow, creates
 * it at 800 by 600 and runs it, printing the stack trace of any GameException3.
 */
package unnamed;

public final class DemoWindow extends BaseScreen {
    public DemoWindow() {
        super(DemoTitles.decodeString(""));
    }

    @Override
    public void onInit(Canvas2 gc) throws GameException3 {
        gc.getGraphics().setBackground(Color2.BACKGROUND);
    }

    @Override
    public void onResize(Canvas2 gc, int flags) throws GameException3 {}

    @Override
    public void render(Canvas2 gc, Graphics2 g) throws GameException3 {
        g.setAntiAlias(true);
        g.setColor(Color2.BLACK);
        g.drawShape(100.0F, 100.0F, 100.0F, 100.0F);

        g.fillShape(300.0F, 100.0F, 100.0F, 100.0F);

        // Anti-aliasing is turned off here so only the bottom row at y 300 is drawn without it.
        g.setAntiAlias(false);
        g.setColor(Color2.BLACK);
        g.drawShape(100.0F, 300.0F, 100.0F, 100.0F);
        g.fillShape(300.0F, 300.0F, 100.0F, 100.0F);
    }

    public static void main(String[] args) {
        try {
            DemoWindow demo = new DemoWindow();
            GameWindow app = new GameWindow(demo);
            app.create(800, 600, false);
            app.run();
        } catch (GameException3 e) {
            e.printStackTrace();
        }
    }
}
