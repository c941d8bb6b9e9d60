/*
 * Returns the text it is given, unchanged.
 */
package unnamed;

public final class TextureKeys {
    public static String decodeString(String text) {
        return text;
    }
}
