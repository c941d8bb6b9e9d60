/*
 * resolve returns its argument untouched, null included, with nothing changed.
 */
package unnamed;

public final class WriteKeys {
    public static String resolve(String text) {
        return text;
    }
}
