/*
 * Text-drawing contract: implementers measure strings and draw them at float coordinates,
 * optionally with a Color2 and two int arguments. The three-argument drawString forwards to
 * drawPlainString, and decodeString returns its input unchanged.
 */
package unnamed;

public interface FontRenderer2
{
    void drawPlainString(final float p0, final float p1, final String p2);

    int getFontHeight();

    int getWrappedHeight(final String p0);

    int getStringWidth(final String p0);

    void drawString(final float p0, final float p1, final String p2, final Color2 p3);

    void drawString(final float p0, final float p1, final String p2, final Color2 p3, final int p4, final int p5);

    default void drawString(final float x, final float y, final String text) {
        drawPlainString(x, y, text);
    }

    public static String decodeString(String text) {
        return text;
    }
}
