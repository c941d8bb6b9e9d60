/*
 * Holds one static method that returns the given text unchanged.
 */
package unnamed;

public final class ReportLabels {
    public static String xorDecode(String text) {
        return text;
    }
}
