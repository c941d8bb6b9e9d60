/*
 * Abstract screen that forwards its title to BaseScreen and adds nothing.
 */
package unnamed;

public abstract class TextScreen extends BaseScreen {
    public TextScreen(String title) {
        super(title);
    }
}
