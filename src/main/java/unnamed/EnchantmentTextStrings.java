/*
 * Returns the given text exactly as passed, null included, without any change.
 */
package unnamed;

public final class EnchantmentTextStrings {
    public static String decodeString(String text) {
        return text;
    }
}
