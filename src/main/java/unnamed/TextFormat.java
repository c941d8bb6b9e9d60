/*
 * Returns the given text unchanged; nothing is decoded.
 */
package unnamed;

public final class TextFormat {
    public static String decodeString(String text) {
        return text;
    }
}
