/*
 * Four helpers under different names, decodeString, decodeText, decrypt and decryptString, each
 * returning exactly the text passed in.
 */
package unnamed;

public final class LabelDecoder {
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
}
