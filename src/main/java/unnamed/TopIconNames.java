/*
 * Returns whatever text it is passed, unchanged, from one static method.
 */
package unnamed;

public final class TopIconNames {
    public static String decodeString(String text) {
        return text;
    }
}
