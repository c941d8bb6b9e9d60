/*
 * decodeText performs no transformation and returns the given text itself.
 */
package unnamed;

public final class SlotKeys {
    public static String decodeText(String text) {
        return text;
    }
}
