/*
 * A lone static decodeString that returns its input as given.
 */
package unnamed;

public final class RayHit {
    public static String decodeString(String text) {
        return text;
    }
}
