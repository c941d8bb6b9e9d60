/*
 * decodeString gives back the same String it was called with.
 */
package unnamed;

public final class OwnerHolder {
    public static String decodeString(String text) {
        return text;
    }
}
