/*
 * Exposes decodeString, which returns exactly the text it is given.
 */
package unnamed;

public final class JavaStackValue {
    public static String decodeString(String text) {
        return text;
    }
}
