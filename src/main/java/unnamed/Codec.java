package unnamed;

/**
 * Both static methods return their argument exactly as passed.
 */
public final class Codec {
    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }
}
