/*
 * Holds one static method that returns the given string unchanged.
 */
package unnamed;

public final class GameException4 {
    public static String decodeString(String text) {
        return text;
    }
}
