/*
 * Holds one static helper, decode, that returns its text unchanged.
 */
package unnamed;

public final class QueueMessages {
    public static String decode(String text) {
        return text;
    }
}
