/*
 * decode and unscrambleString both return their argument unchanged.
 */
package unnamed;

public final class LabelStrings {
    public static String decode(String text) {
        return text;
    }

    public static String unscrambleString(String text) {
        return text;
    }
}
