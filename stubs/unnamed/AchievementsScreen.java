/*
 * Each layout leaves one unlabelled button; any press reopens parent.
 */
package unnamed;

/**
 * Stand-in for the absent game client's achievements screen, which the pause menu opens: the client's own screen
 * is not in the project. It shows nothing of the player's stats; its one button goes back to the screen that opened it.
 */
public class AchievementsScreen extends InputScreen {
    private final InputScreen parent;
    public final PlayerStats stats;

    public AchievementsScreen(InputScreen parent, PlayerStats stats) {
        this.parent = parent;
        this.stats = stats;
    }

    @Override
    public void onLayout() {
        this.widgets.clear();
        this.widgets.add(new MenuButton(0, this.width / 2 - 100, this.height - 40, ""));
    }

    @Override
    public void actionPerformed(MenuButton button) {
        this.owner.displayScreen(this.parent);
    }
}
