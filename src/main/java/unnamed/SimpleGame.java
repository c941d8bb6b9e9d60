/*
 * Abstract screen base that only passes its title on to BaseScreen.
 */
package unnamed;

public abstract class SimpleGame extends BaseScreen {
    public SimpleGame(String title) {
        super(title);
    }
}
