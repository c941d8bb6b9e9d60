package unnamed;

public final class CrashPanelStrings {
    /**
     * Returns its argument untouched; nothing is decoded.
     */
    public static String decodeString(String text) {
        return text;
    }
}
