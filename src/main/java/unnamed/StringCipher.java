/*
 * Five static helpers under different names that all return their argument unchanged, so callers
 * may use any of them interchangeably.
 */
package unnamed;

public final class StringCipher {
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

    public static String xorString(String text) {
        return text;
    }
}
