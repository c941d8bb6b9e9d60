/*
 * decodeLabel and decodeString hand back the text they are given.
 */
package unnamed;

public final class LabelText {
    public static String decodeLabel(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }
}
