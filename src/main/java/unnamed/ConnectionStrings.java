/*
 * Returns its argument unchanged, so decoding leaves every string as given.
 */
package unnamed;

public final class ConnectionStrings {
    public static String unscrambleString(String text) {
        return text;
    }
}
