/*
 * Holds one decode method that returns its text unchanged.
 */
package unnamed;

public final class KeyPrefixText {
    public static String decode(String text) {
        return text;
    }
}
