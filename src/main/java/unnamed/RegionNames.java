/*
 * Exposes one static decodeString that returns its text untouched.
 */
package unnamed;

public final class RegionNames {
    public static String decodeString(String text) {
        return text;
    }
}
