/*
 * Returns the text it is given, unchanged.
 */
package unnamed;

public final class TexturePath {
    public static String decodeString(String text) {
        return text;
    }
}
