/*
 * decode returns the string it receives unchanged, including null.
 */
package unnamed;

public final class NoteCipher {
    public static String decode(String text) {
        return text;
    }
}
