/*
 * Opens a standalone window of 800 by 600 and runs its loop with this screen. The screen builds a
 * background and a text renderer once in init, then draws the background and two lines of text
 * each frame. Key code 1 ends the process.
 */
package unnamed;

public final class MainApp extends BaseScreen {
    private Font3 screen;
    private FontRenderer2 textRenderer;
    private static GameWindow window;

    public static void main(String[] args) {
        try {
            // Any GameException3 thrown during setup or the loop is printed, and main then
            // returns.
            window = new GameWindow(new MainApp());
            window.setup(800, 600, false);
            window.run();
        } catch (GameException3 e) {
            e.printStackTrace();
        }

    }

    @Override
    public void handleInput(Canvas2 container, int delta) throws GameException3 {
    }

    public MainApp() {
        super(Margins.decodeString(""));
    }

    @Override
    public void init(Canvas2 container) throws GameException3 {
        this.screen = new Font3(DebugDump.decodeText(""));
        this.textRenderer = new Font2(Margins.decodeString(""), DebugDump.decodeText(""));
    }

    @Override
    public void onKeyTyped(int keyCode, char keyChar) {
        // System.exit ends the JVM at once, so run never returns normally on this path.
        if(keyCode == 1) {
            System.exit(0);
        }

    }

    @Override
    public void render(Canvas2 container, Graphics2 graphics) {
        this.screen.drawRect(0.0F, 0.0F, 800.0F, 600.0F);
        this.textRenderer.drawPlainString(100.0F, 32.0F, Margins.decodeString(""));
        this.textRenderer.drawPlainString(100.0F, 80.0F, DebugDump.decodeText(""));
    }
}
