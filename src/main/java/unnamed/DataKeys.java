/*
 * Holds one static method, which returns its argument unchanged.
 */
package unnamed;

public final class DataKeys {
    public static String decodeString(String text) {
        return text;
    }
}
