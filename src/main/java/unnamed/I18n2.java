/*
 * decodeString and decodeValue both return their argument unchanged.
 */
package unnamed;

public final class I18n2 {
    public static String decodeString(String text) {
        return text;
    }

    public static String decodeValue(String text) {
        return text;
    }
}
