/*
 * decodeString returns the text it is given, with no change.
 */
package unnamed;

public final class SliderFormat {
    public static String decodeString(String text) {
        return text;
    }
}
