/*
 * Returns the text it is given, unchanged.
 */
package unnamed;

public final class TitleNames {
    public static String decodeString(String text) {
        return text;
    }
}
