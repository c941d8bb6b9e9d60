/*
 * All three static methods return the text they are given, unchanged.
 */
package unnamed;

public final class ReportLabelD {
    public static String decodeString(String text) {
        return text;
    }

    public static String decodeValue(String text) {
        return text;
    }

    public static String unscramble(String text) {
        return text;
    }
}
