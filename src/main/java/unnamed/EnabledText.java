/*
 * Static method that returns the given text as it is.
 */
package unnamed;

public final class EnabledText {
    public static String decodeString(String text) {
        return text;
    }
}
