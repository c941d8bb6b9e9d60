package unnamed;

public final class ModeMessageStrings {
    /**
     * Static helper whose decodeText returns its argument unchanged.
     */
    public static String decodeText(String text) {
        return text;
    }
}
