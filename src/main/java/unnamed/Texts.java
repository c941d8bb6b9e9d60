/*
 * Two names for one operation; both return the text unchanged.
 */
package unnamed;

public final class Texts {
    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }
}
