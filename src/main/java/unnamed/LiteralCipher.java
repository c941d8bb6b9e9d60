/*
 * Offers decodeString, which returns the text it receives.
 */
package unnamed;

public final class LiteralCipher {
    public static String decodeString(String text) {
        return text;
    }
}
