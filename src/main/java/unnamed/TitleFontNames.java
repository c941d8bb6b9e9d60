/*
 * Returns the text it is given, unchanged.
 */
package unnamed;

public final class TitleFontNames {
    public static String decodeString(String text) {
        return text;
    }
}
