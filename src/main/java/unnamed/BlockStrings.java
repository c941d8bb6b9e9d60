/*
 * Both helpers return the text they are given, unchanged.
 */
package unnamed;

public final class BlockStrings {
    public static String decodeString(String text) {
        return text;
    }

    public static String xorString(String text) {
        return text;
    }
}
