/*
 * Passes text through: decodeString returns its argument unchanged.
 */
package unnamed;

public final class Player {
    public static String decodeString(String text) {
        return text;
    }
}
