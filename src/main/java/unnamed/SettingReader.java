package unnamed;

/**
 * decode returns its argument exactly as given, without transforming it.
 */
public final class SettingReader {
    public static String decode(String text) {
        return text;
    }
}
