/*
 * decodeString hands back the text it receives, unchanged.
 */
package unnamed;

public final class SmoothValue {
    public static String decodeString(String text) {
        return text;
    }
}
