/*
 * Passes the game handler straight to GameWindow and adds nothing of its own.
 */
package unnamed;

public class AppContainer extends GameWindow {
    public AppContainer(ConnectionHandler game) {
        super(game);
    }
}
