/*
 * Three static methods, each returning its argument unchanged, with no state or other work.
 */
package unnamed;

public final class MessageDecoder {
    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String unscrambleString(String text) {
        return text;
    }
}
