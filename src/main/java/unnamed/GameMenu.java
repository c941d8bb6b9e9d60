/*
 * Opens an 800 by 600 window that shows one text string four times: twice at normal size and twice
 * enlarged tenfold. Each pair is drawn once as is and once with two GL capabilities swapped and an
 * alpha threshold of 0.5. init loads the font and sets the background, render draws the whole
 * scene, and key and click input are ignored.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class GameMenu extends BaseScreen {
    /**
     * Set only in init; render reads it, so init must run before the first render or the draw
     * calls throw NullPointerException.
     */
    private Font2 font;

    public GameMenu() {
        super(CompositeIOException.decodeString(""));
    }

    @Override
    public void init(Canvas2 bounds) throws GameException3 {
        this.font = new Font2(CompositeIOException.decodeString(""), TextKeys.decodeString(""));
        bounds.getBackground().setColor(Color2.BLACK);
    }

    @Override
    public void render(Canvas2 bounds, Graphics2 g) throws GameException3 {
        String msg = TextKeys.decodeString("");
        this.font.drawString(610.0F, 100.0F, msg);
        // Draw the same text again with alpha testing instead of blending.
        GL11.glDisable(3042);
        GL11.glEnable(3008);
        GL11.glAlphaFunc(518, 0.5F);
        this.font.drawString(610.0F, 150.0F, msg);
        // Restores the previous pair so the scaled draws and the labels below start from the same
        // state as the first draw.
        GL11.glDisable(3008);
        GL11.glEnable(3042);
        // The next two draws use the scaled space, so their 26 unit vertical gap becomes ten times
        // larger on screen.
        g.translate(-50.0F, -130.0F);
        g.scale(10.0F, 10.0F);
        this.font.drawString(0.0F, 0.0F, msg);
        GL11.glDisable(3042);
        GL11.glEnable(3008);
        GL11.glAlphaFunc(518, 0.5F);
        this.font.drawString(0.0F, 26.0F, msg);
        GL11.glDisable(3008);
        GL11.glEnable(3042);
        // Drops the translate and scale so the labels and rectangles below use plain window
        // coordinates.
        g.reset();
        g.setColor(Color2.LIGHT_GRAY);
        g.drawText(CompositeIOException.decodeString(""), 620.0F, 210.0F);
        g.drawText(TextKeys.decodeString(""), 40.0F, 575.0F);
        g.setColor(Color2.DARK_GRAY);
        g.drawRect(40.0F, 40.0F, 560.0F, 530.0F);
        // Spans y 105 to 205, framing the two unscaled strings drawn at y 100 and 150.
        g.drawRect(610.0F, 105.0F, 150.0F, 100.0F);
        g.setColor(Color2.WHITE);
        g.drawText(CompositeIOException.decodeString(""), 620.0F, 300.0F);
        g.drawText(TextKeys.decodeString(""), 620.0F, 320.0F);
        g.drawText(CompositeIOException.decodeString(""), 620.0F, 340.0F);
        g.drawText(TextKeys.decodeString(""), 620.0F, 360.0F);
    }

    @Override
    public void onKeyTyped(int key, char c) {
    }

    @Override
    public void onClick(Canvas2 bounds, int button) throws GameException3 {
    }

    public static void main(String[] args) {
        try {
            // create must come before run; a GameException3 from either is printed and main
            // returns.
            GameWindow window = new GameWindow(new GameMenu());
            window.create(800, 600, false);
            window.run();
        } catch (GameException3 ex) {
            ex.printStackTrace();
        }

    }
}
