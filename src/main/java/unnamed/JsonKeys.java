/*
 * A single decode helper that passes its input straight back.
 */
package unnamed;

public final class JsonKeys {
    public static String decode(String text) {
        return text;
    }
}
