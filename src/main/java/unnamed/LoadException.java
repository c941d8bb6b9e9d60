/*
 * GameException3 subtype carrying a message, with an optional cause.
 */
package unnamed;

public final class LoadException
extends GameException3 {
    public LoadException(String type, Throwable cause) {
        super(type, cause);
    }

    public LoadException(String type) {
        super(type);
    }
}
