/*
 * Returns the text it is given, unchanged, from a single static method.
 */
package unnamed;

public final class TracerLabels {
    public static String decodeString(String text) {
        return text;
    }
}
