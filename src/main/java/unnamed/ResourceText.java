/*
 * Holds one static method that returns the given text unchanged.
 */
package unnamed;

public final class ResourceText {
    public static String decodeString(String text) {
        return text;
    }
}
