/*
 * Returns its text argument unchanged from one static method.
 */
package unnamed;

public final class ValueSyntaxText {
    public static String decode(String text) {
        return text;
    }
}
