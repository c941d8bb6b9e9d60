/*
 * The one static method returns its argument exactly as passed in.
 */
package unnamed;

public final class SliderText {
    public static String decodeString(String text) {
        return text;
    }
}
