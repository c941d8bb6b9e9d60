/*
 * Returns the text it is given, exactly as it came in.
 */
package unnamed;

public final class ConstantStrings {
    public static String decodeString(String text) {
        return text;
    }
}
