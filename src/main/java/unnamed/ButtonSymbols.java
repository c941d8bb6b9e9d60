/*
 * Returns the given text as is; nothing is altered or dropped.
 */
package unnamed;

public final class ButtonSymbols {
    public static String decodeString(String text) {
        return text;
    }
}
