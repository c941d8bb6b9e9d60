/*
 * Returns the given text as is, with no change.
 */
package unnamed;

public final class DemoStrings {
    public static String decodeText(String text) {
        return text;
    }
}
