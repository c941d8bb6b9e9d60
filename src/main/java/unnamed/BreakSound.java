/*
 * Offers four static methods that each return the given string unchanged.
 */
package unnamed;

public final class BreakSound {
    public static String create(String text) {
        return text;
    }

    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String decodeText(String text) {
        return text;
    }
}
