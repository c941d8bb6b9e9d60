/*
 * An unchecked error, a RuntimeException by way of GameException3, with an optional cause; decode
 * returns its text unchanged.
 */
package unnamed;

public class GameException extends GameException3 {
    public GameException(String message) {
        super(message);
    }

    public GameException(String message, Throwable cause) {
        super(message, cause);
    }

    public static String decode(String text) {
        return text;
    }
}
