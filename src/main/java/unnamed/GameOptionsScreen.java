/*
 * The constructor only stores the parent screen and the settings in final fields, and this class
 * does nothing else with them.
 */
package unnamed;

/** The game options screen the title menu's options button opens with the client's settings; its content is not in the code. */
public class GameOptionsScreen extends InputScreen {
    private final InputScreen parentScreen;
    private final GameSettings settings;

    public GameOptionsScreen(InputScreen parentScreen, GameSettings settings) {
        this.parentScreen = parentScreen;
        this.settings = settings;
    }
}
