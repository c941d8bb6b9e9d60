package unnamed;

public final class MessagesA {
    /**
     * Static helper whose decode returns its argument unchanged.
     */
    public static String decode(String text) {
        return text;
    }
}
