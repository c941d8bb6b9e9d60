package unnamed;

public final class Names {
    /**
     * Static helper whose unscramble returns its argument unchanged.
     */
    public static String unscramble(String text) {
        return text;
    }
}
