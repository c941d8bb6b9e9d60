package unnamed;

/**
 * decodeString gives back its argument with no change.
 */
public final class Codec2 {
    public static String decodeString(String text) {
        return text;
    }
}
