/*
 * Hands back its argument untouched, so equal inputs give identical outputs.
 */
package unnamed;

public final class EnchantmentNames {
    public static String decodeString(String text) {
        return text;
    }
}
