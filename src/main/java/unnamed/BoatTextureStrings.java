/*
 * Offers one static method, decodeString, that returns its argument unchanged.
 */
package unnamed;

public final class BoatTextureStrings {
    public static String decodeString(String text) {
        return text;
    }
}
