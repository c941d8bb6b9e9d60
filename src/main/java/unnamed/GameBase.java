/*
 * An abstract screen that passes its title to BaseScreen and adds nothing else.
 */
package unnamed;

public abstract class GameBase extends BaseScreen {
    public GameBase(String title) {
        super(title);
    }
}
