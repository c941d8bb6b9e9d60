/*
 * Interactive screen that shows the state of three held keys and the last input event. It moves a
 * square cursor with the inherited arrow flags and records filled rectangles while mouse button 0
 * is held. The cursor square cycles through a palette once per frame. initialize must run before
 * key 59 can recreate the window, and the constructor fills colors before advanceFrame indexes it.
 */
package unnamed;

import java.util.ArrayList;

public final class GameApp3 extends BaseScreen {
    private String statusText = "";
    private boolean hudVisible;
    private boolean fogEnabled;
    private boolean vsyncEnabled;
    private BanRecord renderer;
    /**
     * Raw list whose entries are only FilledRect instances, added by addDrawable while recording
     * is true. drawScreen casts each element back to FilledRect.
     */
    private ArrayList drawables;
    private boolean recording;
    private float cursorX;
    private float cursorY;
    private GameWindow gameWindow;
    private Color2[] colors;
    private int scrollOffset;
    /**
     * Index into colors, kept within 0 to colors.length - 1 by advanceFrame.
     */
    private int animationFrame;

    @Override
    public void advanceFrame(int first, int second) {
        super.advanceFrame(first, second);
        animationFrame++;
        // Wraps the counter so drawScreen can index colors directly. With the six constructor
        // colors, frame 5 becomes 6 % 6 = 0.
        animationFrame %= colors.length;
    }

    public static void main(String[] args) {
        try {
            GameWindow window = new GameWindow(new GameApp3());
            GameWindow windowRef = window;
            // The window is sized at 800 by 600 before start is called on the same object through
            // windowRef.
            window.createWindow(800, 600, false);
            windowRef.start();
        } catch (GameException3 ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onKeyTyped(int key, char typedChar) {
        if (key == 1)
            System.exit(0);
        // Only acts once initialize has captured a GameWindow. It rebuilds the window at 600 by
        // 600 and resets it, logging any exception instead of propagating it.
        if (key == 59 && gameWindow != null)
            try {
                gameWindow.createWindow(600, 600, false);
                gameWindow.reset();
            } catch (Exception exception) {
                Log.errorThrowable(exception);
            }
    }

    @Override
    public void drawScreen(Canvas2 canvas, Graphics2 graphics) {
        graphics.drawString(ScrollBar.xorScramble("") + hudVisible, 100.0F, 240.0F);
        graphics.drawString((Cell.decodeString("")) + fogEnabled, 100.0F, 260.0F);
        graphics.drawString(ScrollBar.xorScramble("") + vsyncEnabled, 100.0F, 280.0F);
        graphics.setColor(Color2.WHITE);
        graphics.drawString(statusText, 10.0F, 50.0F);
        graphics.drawString(("") + canvas.getInput().getDescription(), 10.0F, 400.0F);
        graphics.drawString((Cell.decodeString("")), 10.0F, 90.0F);
        // Rectangles are filled in insertion order, so later ones paint over earlier ones.
        for (int i = 0; i < drawables.size(); i++) {
            ((FilledRect) drawables.get(i)).draw(graphics);
        }
        // The cursor square takes the current palette colour, so it changes colour each frame.
        graphics.setColor(colors[animationFrame]);
        graphics.drawImage((int) cursorX, (int) cursorY, 50.0F, 50.0F);
        graphics.setColor(Color2.YELLOW);
        // The icon's vertical position follows scrollOffset, which moves in steps of 10.
        graphics.drawIcon(50.0F, 200 + scrollOffset, 40.0F, 40.0F);
    }

    @Override
    public void readSettings(Canvas2 canvas, int delta) {
        // These flags are overwritten from the live key state on every call, so they show only
        // whether a key is held right now.
        hudVisible = canvas.getInput().isKeyDown(42);
        fogEnabled = canvas.getInput().isKeyDown(54);
        vsyncEnabled = canvas.getInput().isKeyDown(57);
        // Movement is scaled by delta, so speed does not depend on frame rate. A delta of 16 moves
        // the cursor 16 * 0.1 = 1.6 units.
        if (keyLeft[0]) {
            cursorX -= delta * 0.1F;
        }
        if (keyRight[0]) {
            cursorX += delta * 0.1F;
        }
        if (keyUp[0]) {
            cursorY -= delta * 0.1F;
        }
        if (keyDown[0]) {
            cursorY += delta * 0.1F;
        }
    }

    @Override
    public void initialize(Canvas2 canvas) throws GameException3 {
        // For any other canvas type, gameWindow stays null and the key 59 handler does nothing.
        if (canvas instanceof GameWindow) {
            gameWindow = (GameWindow) canvas;
        }
        renderer = canvas.getInput();
        // The cursor starts at (300, 300).
        cursorY = cursorX = 300.0F;
    }

    @Override
    public void addDrawable(final int x, final int y, final int width, final int height) {
        // Rectangles are kept only between a button 0 press and its release. At other times, calls
        // are ignored.
        if (recording) {
            drawables.add(new FilledRect(x, y, width, height));
        }
    }

    @Override
    public void printPosition(int id, int x, int y, int count) {
        System.out.println((ScrollBar.xorScramble("")) + x + Cell.decodeString("") + y + ScrollBar
                .xorScramble("") + count);
    }

    @Override
    public void showKeyStatus(int key, char typedChar) {
        statusText = (Cell.decodeString("")) + key + ScrollBar.xorScramble("") + typedChar + Cell.decodeString
                ("");
    }

    @Override
    public void adjustScroll(int amount) {
        statusText = (ScrollBar.xorScramble("")) + amount;
        // Only the sign of amount matters: -3 and -300 both move the offset by -10. A zero amount
        // leaves the offset alone but still updates the status text.
        if (amount < 0) {
            scrollOffset -= 10;
        }
        if (amount > 0) {
            scrollOffset += 10;
        }
    }

    public GameApp3() {
        super(Cell.decodeString(""));
        drawables = new ArrayList();
        colors = new Color2[]{Color2.COLOR_A, Color2.GREEN, Color2.BLUE, Color2.WHITE, Color2.MAGENTA,
                Color2.CYAN};
    }

    @Override
    public void onMouseDown(int button, int x, int y) {
        // Only button 0 starts recording. Other buttons just update the status text.
        if (button == 0) {
            recording = true;
        }
        statusText = (ScrollBar.xorScramble("")) + button + Cell.decodeString("") + x + ScrollBar
                .xorScramble("") + y;
    }

    @Override
    public void onMouseUp(int button, int x, int y) {
        // Releasing button 0 stops recording. Rectangles already added stay in drawables and keep
        // being drawn.
        if (button == 0) {
            recording = false;
        }
        statusText = Cell.decodeString("") + button + ScrollBar.xorScramble("") + x + Cell
                .decodeString("") + y;
    }

    // a rectangle recorded while the left button is held
    private final class FilledRect {
        private int rectHeight;
        private int rectY;
        private int rectWidth;
        private int rectX;

        FilledRect(int x, int y, int width, int height) {
            rectX = x;
            rectY = y;
            rectWidth = width;
            rectHeight = height;
        }

        public void draw(Graphics2 graphics) {
            graphics.fillRect(rectX, rectY, rectWidth, rectHeight);
        }
    }
}
