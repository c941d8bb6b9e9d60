/*
 * Three static methods, decode, decodeString and decodeText, each return their argument unchanged.
 */
package unnamed;

public final class Snapshot {
    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String decodeText(String text) {
        return text;
    }
}
