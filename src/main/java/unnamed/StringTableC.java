/*
 * Two static helpers, decode and xorDecode, returning their argument unchanged.
 */
package unnamed;

public final class StringTableC {
    public static String decode(String text) {
        return text;
    }

    public static String xorDecode(String text) {
        return text;
    }
}
