/*
 * A decode helper whose result is always its own argument.
 */
package unnamed;

public final class KeySuffixText {
    public static String decode(String text) {
        return text;
    }
}
