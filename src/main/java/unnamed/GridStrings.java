/*
 * Identity helper: decodeString returns its argument unchanged, with no checks.
 */
package unnamed;

public final class GridStrings {
    public static String decodeString(String text) {
        return text;
    }
}
