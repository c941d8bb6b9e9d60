package unnamed;

/**
 * decodeString, decodeText and unscramble each return the text they are given, unchanged.
 */
public final class CommandStrings {
    public static String decodeString(String text) {
        return text;
    }

    public static String decodeText(String text) {
        return text;
    }

    public static String unscramble(String text) {
        return text;
    }
}
