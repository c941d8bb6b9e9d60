/*
 * Adds no behaviour and hands the ConnectionHandler to GameWindow's constructor.
 */
package unnamed;

public class Engine extends GameWindow {
    public Engine(ConnectionHandler game) {
        super(game);
    }
}
