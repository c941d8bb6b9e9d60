package unnamed;

public final class CrashText {
    /**
     * Returns the same string it receives, with no change.
     */
    public static String decode(String text) {
        return text;
    }
}
