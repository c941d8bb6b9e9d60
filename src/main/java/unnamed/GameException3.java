/*
 * A RuntimeException that carries a message and optionally a cause, which GameWindow throws for
 * lwjgl failures. Both static helpers return their argument unchanged.
 */
package unnamed;

public class GameException3 extends RuntimeException {
    public GameException3(String message) {
        super(message);
    }

    public GameException3(String message, Throwable cause) {
        super(message, cause);
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String xorString(String text) {
        return text;
    }
}
