/*
 * Hands back the same string it was passed, unchanged.
 */
package unnamed;

public final class ContainerText {
    public static String decodeString(String text) {
        return text;
    }
}
