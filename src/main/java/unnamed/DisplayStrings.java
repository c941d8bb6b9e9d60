/*
 * Holds one static method that gives back the same text.
 */
package unnamed;

public final class DisplayStrings {
    public static String decodeString(String text) {
        return text;
    }
}
