package unnamed;

/**
 * decodeString returns its argument unchanged.
 */
public final class ComponentRenderer {
    public static String decodeString(String text) {
        return text;
    }
}
