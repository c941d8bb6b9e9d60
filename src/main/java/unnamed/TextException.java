/*
 * Passes a message and an optional cause up to GameException3; xorChars returns its input
 * unchanged.
 */
package unnamed;

public class TextException extends GameException3 {
    public TextException(String message) {
        super(message);
    }

    public TextException(String message, Throwable cause) {
        super(message, cause);
    }

    public static String xorChars(String value) {
        return value;
    }
}
