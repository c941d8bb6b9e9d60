/*
 * Holds one static method that returns the given text unchanged.
 */
package unnamed;

public final class RuntimeChecks {
    public static String unscramble(String text) {
        return text;
    }
}
