/*
 * Both methods return their argument unchanged, without decoding.
 */
package unnamed;

public final class TextTable {
    public static String decodeString(String text) {
        return text;
    }

    public static String decodeText(String text) {
        return text;
    }
}
