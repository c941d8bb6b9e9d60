/*
 * Returns the text unchanged; every character stays in its original place.
 */
package unnamed;

public final class EnchantmentNameStrings {
    public static String decodeString(String text) {
        return text;
    }
}
