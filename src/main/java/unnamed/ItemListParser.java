/*
 * Offers one helper, decode, that hands back its argument unchanged.
 */
package unnamed;

public final class ItemListParser {
    public static String decode(String text) {
        return text;
    }
}
