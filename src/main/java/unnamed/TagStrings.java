/*
 * Returns its argument unchanged; nothing is decoded here.
 */
package unnamed;

public final class TagStrings {
    public static String decodeString(String text) {
        return text;
    }
}
