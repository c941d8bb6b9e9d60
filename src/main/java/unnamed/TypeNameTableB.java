/*
 * Three static methods, each of which returns the text it receives unchanged.
 */
package unnamed;

public final class TypeNameTableB {
    public static String decodeString(String text) {
        return text;
    }

    public static String decodeText(String text) {
        return text;
    }

    public static String xorString(String text) {
        return text;
    }
}
