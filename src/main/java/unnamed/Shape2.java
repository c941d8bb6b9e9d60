package unnamed;

/**
 * All four methods return their argument unchanged and never transform the text.
 */
public final class Shape2 {
    public static String decode(String text) {
        return text;
    }

    public static String decodeKey(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String unscramble(String text) {
        return text;
    }
}
