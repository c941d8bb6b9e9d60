package unnamed;

public final class NetworkStrings {
    /**
     * Static helper whose decrypt returns its argument unchanged.
     */
    public static String decrypt(String text) {
        return text;
    }
}
