/*
 * decodeString and decodeText each return the text they receive.
 */
package unnamed;

public final class KeyStrings {
    public static String decodeString(String text) {
        return text;
    }

    public static String decodeText(String text) {
        return text;
    }
}
