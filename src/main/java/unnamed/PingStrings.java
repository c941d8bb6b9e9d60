/*
 * Passes text through: unscrambleString returns its argument exactly as given.
 */
package unnamed;

public final class PingStrings {
    public static String unscrambleString(String text) {
        return text;
    }
}
