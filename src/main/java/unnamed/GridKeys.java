/*
 * decodeString hands back exactly the String it receives, null included.
 */
package unnamed;

public final class GridKeys {
    public static String decodeString(String text) {
        return text;
    }
}
