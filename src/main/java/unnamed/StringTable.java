/*
 * Seven static helpers under different names, including key and lookup, each returning its
 * argument exactly as given; none keeps a table or any state, so null comes back as null.
 */
package unnamed;

public final class StringTable {
    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String decodeText(String text) {
        return text;
    }

    public static String key(String text) {
        return text;
    }

    public static String unscramble(String text) {
        return text;
    }

    public static String xorString(String text) {
        return text;
    }

    public static String lookup(String text) {
        return text;
    }
}
