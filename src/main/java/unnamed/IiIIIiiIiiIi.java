/*
 * decodeText gives back its argument with no change at all.
 */
package unnamed;

public final class IiIIIiiIiiIi {
    public static String decodeText(String text) {
        return text;
    }
}
