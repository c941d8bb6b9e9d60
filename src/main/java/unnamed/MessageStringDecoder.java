package unnamed;

public final class MessageStringDecoder {
    /**
     * Static helper whose decodeString returns its argument unchanged.
     */
    public static String decodeString(String text) {
        return text;
    }
}
