/*
 * Four names for the same operation: each returns its argument unchanged.
 */
package unnamed;

public final class TextCipher {
    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String decryptString(String text) {
        return text;
    }

    public static String unscramble(String text) {
        return text;
    }
}
