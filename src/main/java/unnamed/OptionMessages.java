/*
 * unscramble returns exactly the text passed in, as the same reference.
 */
package unnamed;

public final class OptionMessages {
    public static String unscramble(String text) {
        return text;
    }
}
