/*
 * A Color2 subclass that adds three RGBA constants and a copy constructor; every channel passes
 * through Color2's clamping constructor.
 */
package unnamed;

public class Color extends Color2 {
    public static final Color BLACK = new Color(0.0F, 0.0F, 0.0F, 1.0F);
    public static final Color WHITE = new Color(1.0F, 1.0F, 1.0F, 1.0F);
    public static final Color HEADER_COLOR = new Color(1.0F, 0.78F, 0.0F, 1.0F);

    public Color(float red, float green, float blue, float alpha) {
        super(red, green, blue, alpha);
    }

    public Color(Color2 color) {
        super(color);
    }
}
