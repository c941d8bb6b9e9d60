/*
 * Returns the text it is given, unchanged.
 */
package unnamed;

public final class TokenCipher {
    public static String decode(String text) {
        return text;
    }
}
