/*
 * One static method that returns its input text unchanged.
 */
package unnamed;

public final class DriftKeyDecoder {
    public static String decodeString(String text) {
        return text;
    }
}
