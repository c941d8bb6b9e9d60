/*
 * Hands back the given text unchanged from one static method.
 */
package unnamed;

public final class UniformNames {
    public static String decodeString(String text) {
        return text;
    }
}
