/*
 * Adds four shared opaque colours to Color2, each with alpha 1: grey for BLOCKED, yellow for
 * OUTLINE, green for LINK and red for PATH.
 */
package unnamed;

public class RgbaColor extends Color2 {
    public static final RgbaColor BLOCKED = new RgbaColor(0.5F, 0.5F, 0.5F, 1.0F);
    public static final RgbaColor OUTLINE = new RgbaColor(1.0F, 1.0F, 0.0F, 1.0F);
    public static final RgbaColor LINK = new RgbaColor(0.0F, 1.0F, 0.0F, 1.0F);
    public static final RgbaColor PATH = new RgbaColor(1.0F, 0.0F, 0.0F, 1.0F);

    public RgbaColor(float red, float green, float blue, float alpha) {
        super(red, green, blue, alpha);
    }
}
