/*
 * A static method that hands the text back as given.
 */
package unnamed;

public final class DriftStringDecoder {
    public static String decodeString(String text) {
        return text;
    }
}
