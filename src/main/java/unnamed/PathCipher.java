/*
 * decryptString hands back the given text exactly as received.
 */
package unnamed;

public final class PathCipher {
    public static String decryptString(String text) {
        return text;
    }
}
