package unnamed;

public final class MobStrings {
    /**
     * Static helper whose decodeString returns its argument unchanged.
     */
    public static String decodeString(String text) {
        return text;
    }
}
