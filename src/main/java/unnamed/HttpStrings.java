/*
 * decodeString simply returns its argument; nothing is decoded or checked.
 */
package unnamed;

public final class HttpStrings {
    public static String decodeString(String text) {
        return text;
    }
}
