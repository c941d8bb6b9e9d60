/*
 * translate defers to I18n, while the other two methods pass text through unchanged.
 */
package unnamed;

public final class TextLookup {

    public static String translate(String key) {
        return I18n.translate(key);
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String xorTransform(String text) {
        return text;
    }
}
