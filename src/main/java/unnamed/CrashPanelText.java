package unnamed;

public final class CrashPanelText {
    /**
     * Passes the text through and returns it as received.
     */
    public static String decodeString(String text) {
        return text;
    }
}
