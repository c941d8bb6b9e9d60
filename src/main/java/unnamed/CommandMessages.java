package unnamed;

/**
 * unscramble returns its argument unchanged.
 */
public final class CommandMessages {
    public static String unscramble(String text) {
        return text;
    }
}
