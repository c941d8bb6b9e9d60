/*
 * decodeString is an identity: output equals input, null included.
 */
package unnamed;

public final class IconNames {
    public static String decodeString(String text) {
        return text;
    }
}
