package unnamed;

/**
 * Stand-in for the absent game client's creative-mode inventory screen, which the player's inventory screen
 * (PlayerPanel) gives way to in creative mode: the client's own screen is not in the project. It shows nothing.
 */
public class ExtendedInventoryScreen extends InputScreen {
    public final PlayerEntity player;

    public ExtendedInventoryScreen(PlayerEntity player) {
        this.player = player;
    }
}
