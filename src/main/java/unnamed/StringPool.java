/*
 * Four static helpers under different names; each returns its argument unchanged, so any one may
 * replace another.
 */
package unnamed;

public final class StringPool {
    public static String decodeString(String text) {
        return text;
    }

    public static String unscramble(String text) {
        return text;
    }

    public static String xorDecode(String text) {
        return text;
    }

    public static String decode(String text) {
        return text;
    }
}
