/*
 * Returns the given text unchanged; nothing is decrypted.
 */
package unnamed;

public final class TagKey {
    public static String decryptString(String text) {
        return text;
    }
}
