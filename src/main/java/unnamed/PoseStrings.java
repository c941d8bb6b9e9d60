/*
 * Passes text through: decode returns its argument exactly as given.
 */
package unnamed;

public final class PoseStrings {
    public static String decode(String text) {
        return text;
    }
}
