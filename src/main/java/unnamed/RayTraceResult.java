/*
 * Only a static decodeString, which gives back the same text.
 */
package unnamed;

public final class RayTraceResult {
    public static String decodeString(String text) {
        return text;
    }
}
