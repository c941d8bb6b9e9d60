/*
 * Holds one static method, which returns its argument unchanged.
 */
package unnamed;

public final class DecimalPatterns {
    public static String decryptString(String text) {
        return text;
    }
}
