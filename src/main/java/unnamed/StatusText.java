/*
 * One static helper that returns the given text unchanged, null included.
 */
package unnamed;

public final class StatusText {
    public static String decode(String text) {
        return text;
    }
}
