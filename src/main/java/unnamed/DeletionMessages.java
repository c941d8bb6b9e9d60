package unnamed;

/**
 * Holds one static method, which returns its argument unchanged.
 */
public final class DeletionMessages {
    public static String decodeString(String text) {
        return text;
    }
}
