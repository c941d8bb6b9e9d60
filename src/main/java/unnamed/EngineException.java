/*
 * Has a message-only constructor and a message-with-cause constructor, both passing straight to
 * GameException3.
 */
package unnamed;

public class EngineException extends GameException3 {
    public EngineException(String message) {
        super(message);
    }

    public EngineException(String message, Throwable cause) {
        super(message, cause);
    }
}
