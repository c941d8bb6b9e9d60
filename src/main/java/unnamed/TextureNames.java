/*
 * All three methods return the text they are given, unchanged.
 */
package unnamed;

public final class TextureNames {
    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String unscramble(String text) {
        return text;
    }
}
