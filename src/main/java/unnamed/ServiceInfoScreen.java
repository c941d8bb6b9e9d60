/*
 * Stores only the screen it was opened from. It overrides no layout, drawing or input handling, so
 * all of its behaviour is inherited from InputScreen.
 */
package unnamed;

/** The screen the title menu opens for a player without access to the hosted-world service; its content is not in the code. */
public class ServiceInfoScreen extends InputScreen {
    private final InputScreen parentScreen;

    public ServiceInfoScreen(InputScreen parentScreen) {
        this.parentScreen = parentScreen;
    }
}
