/*
 * All three methods return their argument unchanged; only their names differ.
 */
package unnamed;

public final class AsyncRequest {
    public static String decode(String text) {
        return text;
    }

    public static String decodeKey(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }
}
