/*
 * All three static methods return their argument unchanged, so any one of them gives the same
 * result as the others.
 */
package unnamed;

public final class CharsetNames {
    public static String decodeString(String text) {
        return text;
    }

    public static String decodeText(String text) {
        return text;
    }

    public static String unscramble(String text) {
        return text;
    }
}
