/*
 * Provides decode, which returns its input as it came.
 */
package unnamed;

public final class Labels {
    public static String decode(String text) {
        return text;
    }
}
