/*
 * Nine static helpers with different names, each returning its argument exactly as given, so any
 * one can stand for another at a call site. A null argument comes back as null, since none of them
 * touches the text.
 */
package unnamed;

public final class StringDecoder {
    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String decodeText(String text) {
        return text;
    }

    public static String decrypt(String text) {
        return text;
    }

    public static String decryptString(String text) {
        return text;
    }

    public static String getText(String text) {
        return text;
    }

    public static String unscramble(String text) {
        return text;
    }

    public static String unscrambleString(String text) {
        return text;
    }

    public static String xorTransform(String text) {
        return text;
    }
}
