/*
 * The decoder returns the text it is given, unchanged.
 */
package unnamed;

public final class BanSeparators {
    public static String decode(String text) {
        return text;
    }
}
