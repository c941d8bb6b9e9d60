/*
 * decryptString returns the passed string unchanged, the same reference.
 */
package unnamed;

public final class PathDecoder {
    public static String decryptString(String text) {
        return text;
    }
}
