/*
 * decodeText returns the string it receives without change.
 */
package unnamed;

public final class LocalizationProperty {
    public static String decodeText(String text) {
        return text;
    }
}
