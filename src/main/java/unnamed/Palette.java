/*
 * Seven shared colours, each built from four float components that are 0 or 1, except SHADE's 0.3;
 * the fourth component is 1.0 in all of them. The private constructor blocks instantiation.
 */
package unnamed;

public final class Palette {
    public static final Color RED = new Color(1.0F, 0.0F, 0.0F, 1.0F);
    public static final Color ACCENT = new Color(1.0F, 1.0F, 0.0F, 1.0F);
    public static final Color OUTLINE = new Color(1.0F, 1.0F, 1.0F, 1.0F);
    public static final Color HIGHLIGHT = new Color(0.0F, 1.0F, 1.0F, 1.0F);
    public static final Color PRIMARY = new Color(0.0F, 0.0F, 1.0F, 1.0F);
    public static final Color SECONDARY = new Color(0.0F, 1.0F, 0.0F, 1.0F);
    public static final Color SHADE = new Color(0.3F, 0.3F, 0.3F, 1.0F);

    private Palette() {
    }
}
