/*
 * decodeString and unscrambleString each return the text passed in.
 */
package unnamed;

public final class LogStrings {
    public static String decodeString(String text) {
        return text;
    }

    public static String unscrambleString(String text) {
        return text;
    }
}
