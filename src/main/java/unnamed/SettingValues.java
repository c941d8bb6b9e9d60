package unnamed;

/**
 * decodeString returns its argument exactly as given, without transforming it.
 */
public final class SettingValues {
    public static String decodeString(String text) {
        return text;
    }
}
