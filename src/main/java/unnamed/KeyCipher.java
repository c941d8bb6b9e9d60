/*
 * Two helpers, decode and decryptString, each returning its text unchanged.
 */
package unnamed;

public final class KeyCipher {
    public static String decode(String text) {
        return text;
    }

    public static String decryptString(String text) {
        return text;
    }
}
