/*
 * Holds one static method, which returns its argument unchanged.
 */
package unnamed;

public final class DataLoader {
    public static String decodeString(String text) {
        return text;
    }
}
