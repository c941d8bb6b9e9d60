/*
 * The decoder returns the text it is given, unchanged.
 */
package unnamed;

public final class AttributeStrings {
    public static String decodeText(String text) {
        return text;
    }
}
