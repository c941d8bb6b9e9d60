/*
 * decodeString returns its input text unchanged, the same reference.
 */
package unnamed;

public final class PackText {
    public static String decodeString(String text) {
        return text;
    }
}
