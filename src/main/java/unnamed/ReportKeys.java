/*
 * Holds one static method, key, returning its argument unchanged.
 */
package unnamed;

public final class ReportKeys {
    public static String key(String text) {
        return text;
    }
}
