/*
 * Holds a decode method that returns its text unchanged.
 */
package unnamed;

public final class LineCipher {
    public static String decode(String text) {
        return text;
    }
}
