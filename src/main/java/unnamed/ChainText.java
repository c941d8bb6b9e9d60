/*
 * Offers one static method, decodeString, that returns its argument unchanged.
 */
package unnamed;

public final class ChainText {
    public static String decodeString(String text) {
        return text;
    }
}
