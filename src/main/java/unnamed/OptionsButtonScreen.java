/*
 * Stores the screen passed in at construction in a final field and nothing else.
 */
package unnamed;

/** The multiplayer screen the title menu's multiplayer button opens; its content is not in the code. */
public class OptionsButtonScreen extends InputScreen {
    private final InputScreen parentScreen;

    public OptionsButtonScreen(InputScreen parentScreen) {
        this.parentScreen = parentScreen;
    }
}
