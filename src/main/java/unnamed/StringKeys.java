/*
 * One static helper; decode returns the given text unchanged, null included.
 */
package unnamed;

public final class StringKeys {
    public static String decode(String text) {
        return text;
    }
}
