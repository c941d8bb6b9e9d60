/*
 * Returns the given text unchanged; nothing is decoded.
 */
package unnamed;

public final class SvgShape {
    public static String decodeString(String text) {
        return text;
    }
}
