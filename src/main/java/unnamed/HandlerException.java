/*
 * Both constructors pass their message, and any cause, straight to GameException3.
 */
package unnamed;

public class HandlerException extends GameException3 {
    public HandlerException(String message) {
        super(message);
    }

    public HandlerException(String message, Throwable cause) {
        super(message, cause);
    }
}
