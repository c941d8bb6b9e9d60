/*
 * Three static helpers, decode, decodeString and xorDecode, each returning its argument unchanged.
 */
package unnamed;

public final class StringTableA {
    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String xorDecode(String text) {
        return text;
    }
}
