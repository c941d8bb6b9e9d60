/*
 * All three methods are identities, returning the given text untouched, null included.
 */
package unnamed;

public final class GuiStrings {
    public static String decodeString(String text) {
        return text;
    }

    public static String unscramble(String text) {
        return text;
    }

    public static String unscrambleString(String text) {
        return text;
    }
}
