package unnamed;

public final class NameDecoder {
    /**
     * Both static methods return their text argument unchanged.
     */
    public static String decodeString(String text) {
        return text;
    }

    public static String unscrambleString(String text) {
        return text;
    }
}
