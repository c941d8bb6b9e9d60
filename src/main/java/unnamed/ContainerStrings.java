/*
 * Returns its argument untouched; no decoding step is applied.
 */
package unnamed;

public final class ContainerStrings {
    public static String decodeString(String text) {
        return text;
    }
}
