/*
 * Holds one pass-through helper: decodeString returns its argument unchanged, including null.
 */
package unnamed;

public final class Behavior {
    public static String decodeString(String text) {
        return text;
    }
}
