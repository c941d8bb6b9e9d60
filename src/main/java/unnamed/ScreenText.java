/*
 * All three static methods return the given text, unchanged, with no other effect.
 */
package unnamed;

public final class ScreenText {
    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String translate(String text) {
        return text;
    }
}
