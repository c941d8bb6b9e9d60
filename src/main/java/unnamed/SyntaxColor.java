/*
 * Each constant takes the next index from a static counter and registers itself in BY_INDEX, so
 * index follows declaration order: DEFAULT is 0, BREAK 1, through LIQUID at 17. ofIndex maps an
 * index back to its constant, and shade scales the grey by one of four factors.
 */
package unnamed;

/**
 * A map colour: its index in the map's colour bytes (index * 4 + shade) and its RGB value. Index 0 is
 * nothing, drawn transparent. The palette's values are not in the code; each colour here is a placeholder
 * grey that keeps the colours of a map apart.
 */
public final class SyntaxColor {
    /**
     * Declared before the constants, so the array already exists when each constructor stores
     * itself; the 64 slots leave room past the 18 in use.
     */
    public static final SyntaxColor[] BY_INDEX = new SyntaxColor[64];
    /**
     * Has no initializer, so it starts at zero and is not reset after the constants have advanced
     * it.
     */
    private static int count;

    public static final SyntaxColor DEFAULT = new SyntaxColor();
    public static final SyntaxColor BREAK = new SyntaxColor();
    public static final SyntaxColor FALSE = new SyntaxColor();
    public static final SyntaxColor CLASS = new SyntaxColor();
    public static final SyntaxColor PUBLIC = new SyntaxColor();
    public static final SyntaxColor SHORT = new SyntaxColor();
    public static final SyntaxColor IF = new SyntaxColor();
    public static final SyntaxColor SUPER = new SyntaxColor();
    public static final SyntaxColor LONG = new SyntaxColor();
    public static final SyntaxColor FINAL = new SyntaxColor();
    public static final SyntaxColor ENUM = new SyntaxColor();
    public static final SyntaxColor CHAR = new SyntaxColor();
    public static final SyntaxColor NEW = new SyntaxColor();
    public static final SyntaxColor BOOLEAN = new SyntaxColor();
    public static final SyntaxColor VARIANT = new SyntaxColor();
    public static final SyntaxColor STANDARD = new SyntaxColor();
    public static final SyntaxColor VOID = new SyntaxColor();
    public static final SyntaxColor LIQUID = new SyntaxColor();
    /**
     * The same object as DEFAULT, under a second name.
     */
    public static final SyntaxColor defaultColor = DEFAULT;

    /**
     * Brightness factors for shades 0 to 3; shade 2 keeps the full grey.
     */
    private static final float[] SHADES = {0.7F, 0.85F, 1.0F, 0.55F};

    public final int index;
    public final int colorValue;

    private SyntaxColor() {
        this.index = count++;
        // Spreads indices 1..63 over greys 67..255: index 1 gives 64 + 191 / 63 = 67, index 17
        // gives 64 + 3247 / 63 = 115, and index 63 gives 255.
        int grey = this.index == 0 ? 0 : 64 + this.index * 191 / 63;
        // The same value goes into red, green and blue, with no alpha.
        this.colorValue = grey << 16 | grey << 8 | grey;
        BY_INDEX[this.index] = this;
    }

    public static SyntaxColor ofIndex(int index) {
        // Indices past the last constant return null; anything outside 0..63 throws.
        return BY_INDEX[index];
    }

    // The ARGB pixel of this colour in one of its four shades; index 0 stays transparent.
    public int shade(int shade) {
        if (this.index == 0) {
            return 0;
        }
        // shade & 3 keeps any int within the four factors, so 5 acts as 1.
        float factor = SHADES[shade & 3];
        // Index 17 at shade 0: 115 * 0.7 = 80.5, which truncates to 80 in each channel.
        int red = (int) ((this.colorValue >> 16 & 255) * factor);
        int green = (int) ((this.colorValue >> 8 & 255) * factor);
        int blue = (int) ((this.colorValue & 255) * factor);
        // Forced fully opaque; only index 0 above yields transparent 0.
        return 0xFF000000 | red << 16 | green << 8 | blue;
    }
}
