/*
 * unscramble leaves its input untouched and returns it directly to the caller.
 */
package unnamed;

public final class OptionStrings {
    public static String unscramble(String text) {
        return text;
    }
}
