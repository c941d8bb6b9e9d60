/*
 * Keeps the field's position, fixed size and text. writeCell edits the text only while the field
 * is active. handle draws a half-transparent black box, an outline and the text in the text
 * colour, and adds a trailing underscore while active. The inherited getters with unrelated names
 * return x, y, width and height.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

// A text field of the 2D library: while it has the focus (a click inside it), typed characters are added to its text,
// Backspace removes the last one and Enter tells its listeners.
public class Button2 extends AbstractTrackable {
    /**
     * Typed characters are dropped once the text reaches this length; Backspace still works.
     */
    private static final int MAX_LENGTH = 10000;

    private final FontRenderer2 font;
    private int x;
    private int y;
    private final int width;
    private final int height;
    private String text = "";
    private Color2 textColor = Color2.WHITE;
    private final Color2 background = new Color2(0.0F, 0.0F, 0.0F, 0.5F);

    public Button2(Canvas2 source, FontRenderer2 font, int x, int y, int width, int height, ReadyListener listener) {
        super(source);
        this.font = font;
        this.width = width;
        this.height = height;
        // The first position goes through moveTo, the same path as every later move.
        moveTo(x, y);
        addListener(listener);
    }

    public String getText() {
        return this.text;
    }

    public String getLabel() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(Color2 color) {
        this.textColor = color;
    }

    @Override
    public void writeCell(int key, char c) {
        if (!isActive()) {
            return;
        }
        if (key == Keyboard.KEY_BACK) {
            // Backspace on empty text leaves it empty.
            if (this.text.length() > 0) {
                this.text = this.text.substring(0, this.text.length() - 1);
            }
        } else if (key == Keyboard.KEY_RETURN) {
            notifyListeners();
        } else if (c >= ' ' && c != 127 && this.text.length() < MAX_LENGTH) {
            this.text += c;
        }
        // Runs after every key handled while active, even one that changed nothing.
        refresh();
    }

    public void render(Canvas2 source, Graphics2 g) {
        handle(source, g);
    }

    @Override
    public void handle(Canvas2 source, Graphics2 g) {
        g.setColor(this.background);
        g.fillRect(this.x, this.y, this.width, this.height);
        g.setColor(this.textColor);
        g.drawRect(this.x, this.y, this.width, this.height);
        // The text sits one pixel in from the top-left corner of the box.
        this.font.drawString(this.x + 1, this.y + 1, this.text + (isActive() ? "_" : ""), this.textColor);
    }

    @Override
    public int getBlockLight() {
        // getBlockLight, getMinY, getBiome and getSkyLight report x, y, width and height, in that
        // order.
        return this.x;
    }

    @Override
    public int getMinY() {
        return this.y;
    }

    @Override
    public int getBiome() {
        return this.width;
    }

    @Override
    public int getSkyLight() {
        return this.height;
    }

    @Override
    public void moveTo(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
