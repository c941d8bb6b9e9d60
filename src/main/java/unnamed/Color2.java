/*
 * Stores each channel as a float, clamped from above to 1 on construction. The int constructors
 * divide by 255, and the int getters multiply back by 255 and truncate. bind pushes the colour
 * into OpenGL's current colour state, so it needs a current GL context. The fields, including
 * those of the shared constants, are public and mutable.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class Color2 {
    public static final Color2 WHITE = new Color2(1.0F, 1.0F, 1.0F);
    /**
     * The lower-case names are the very same objects as WHITE and BLACK, just as DEFAULT is WHITE.
     */
    public static final Color2 white = WHITE;
    public static final Color2 BLACK = new Color2(0.0F, 0.0F, 0.0F);
    public static final Color2 black = BLACK;
    public static final Color2 RED = new Color2(1.0F, 0.0F, 0.0F);
    public static final Color2 GREEN = new Color2(0.0F, 1.0F, 0.0F);
    public static final Color2 BLUE = new Color2(0.0F, 0.0F, 1.0F);
    public static final Color2 YELLOW = new Color2(1.0F, 1.0F, 0.0F);
    public static final Color2 MAGENTA = new Color2(1.0F, 0.0F, 1.0F);
    public static final Color2 CYAN = new Color2(0.0F, 1.0F, 1.0F);
    public static final Color2 PINK = new Color2(1.0F, 0.68F, 0.68F);
    public static final Color2 LIGHT_GRAY = new Color2(0.75F, 0.75F, 0.75F);
    public static final Color2 DARK_GRAY = new Color2(0.3F, 0.3F, 0.3F);
    public static final Color2 COLOR_A = new Color2(1.0F, 0.78F, 0.0F);
    public static final Color2 BACKGROUND = new Color2(0.8F, 0.8F, 0.8F);
    public static final Color2 BUTTON_COLOR = new Color2(0.5F, 0.5F, 0.5F);
    public static final Color2 DEFAULT = WHITE;

    public float red;
    public float green;
    public float blue;
    public float alpha = 1.0F;

    public Color2(float red, float green, float blue) {
        this(red, green, blue, 1.0F);
    }

    public Color2(float red, float green, float blue, float alpha) {
        // Only the upper bound is enforced; negative inputs are stored as they are.
        this.red = Math.min(red, 1.0F);
        this.green = Math.min(green, 1.0F);
        this.blue = Math.min(blue, 1.0F);
        this.alpha = Math.min(alpha, 1.0F);
    }

    public Color2(int red, int green, int blue) {
        this(red, green, blue, 255);
    }

    public Color2(int red, int green, int blue, int alpha) {
        this(red / 255.0F, green / 255.0F, blue / 255.0F, alpha / 255.0F);
    }

    public Color2(int argb) {
        // Unpacks 0xAARRGGBB; an alpha byte of 0 is read as fully opaque, so 0x00FF0000 and
        // 0xFFFF0000 both give opaque red.
        this((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, (argb >>> 24) == 0 ? 255 : argb >>> 24);
    }

    public Color2(Color2 color) {
        this(color.red, color.green, color.blue, color.alpha);
    }

    public void bind() {
        GL11.glColor4f(this.red, this.green, this.blue, this.alpha);
    }

    public int getRed() {
        // Truncates rather than rounds: 0.5 gives 127, because 127.5 is cut down.
        return (int) (this.red * 255.0F);
    }

    public int getGreen() {
        return (int) (this.green * 255.0F);
    }

    public int getBlue() {
        return (int) (this.blue * 255.0F);
    }

    public int getGreenValue() {
        return getGreen();
    }

    public int getAlphaValue() {
        return getAlpha();
    }

    public int getAlpha() {
        return (int) (this.alpha * 255.0F);
    }

    /**
     * Overwrites all four channels of this instance; called on a shared constant such as WHITE, it
     * changes that colour for every user.
     */
    public void setColor(Color2 color) {
        this.red = color.red;
        this.green = color.green;
        this.blue = color.blue;
        this.alpha = color.alpha;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Color2)) {
            return false;
        }
        Color2 color = (Color2) other;
        // Exact float comparison: two colours are equal only when all four stored floats match.
        return color.red == this.red && color.green == this.green && color.blue == this.blue && color.alpha == this.alpha;
    }

    @Override
    public int hashCode() {
        // Packs the truncated 0-255 channels as ARGB; equal colours always share this value,
        // because it is derived from the same floats.
        return ((getAlpha() << 24) | (getRed() << 16) | (getGreen() << 8) | getBlue());
    }

    @Override
    public String toString() {
        return "Color (" + this.red + "," + this.green + "," + this.blue + "," + this.alpha + ")";
    }
}
