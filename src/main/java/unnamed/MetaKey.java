package unnamed;

public final class MetaKey {
    /**
     * Static helper whose decryptString returns its argument unchanged.
     */
    public static String decryptString(String text) {
        return text;
    }
}
