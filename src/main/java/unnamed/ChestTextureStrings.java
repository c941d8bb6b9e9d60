/*
 * decodeString hands back the string it receives, with nothing altered.
 */
package unnamed;

public final class ChestTextureStrings {
    public static String decodeString(String text) {
        return text;
    }
}
