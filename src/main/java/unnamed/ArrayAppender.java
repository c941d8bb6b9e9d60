/*
 * The decoder returns the text it is given, unchanged.
 */
package unnamed;

public final class ArrayAppender {
    public static String decodeString(String text) {
        return text;
    }
}
