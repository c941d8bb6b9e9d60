/*
 * Holds one static method that returns the given text unchanged.
 */
package unnamed;

public final class Saving {
    public static String decryptString(String text) {
        return text;
    }
}
