package unnamed;

/**
 * The decoder returns the text it is given, unchanged.
 */
public final class AppStrings {
    public static String decodeString(String text) {
        return text;
    }
}
