/*
 * decodeText performs no conversion and returns its input as given.
 */
package unnamed;

public final class INameString {
    public static String decodeText(String text) {
        return text;
    }
}
