/*
 * Calls RefreshEvents' tick handler once with no screen open and once on the main menu, and counts
 * controller refreshes through a stub controller.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * RefreshEvents, the module ModuleRegistry creates: on each client tick it refreshes the player controller while the
 * main menu is open, and does nothing on another screen. The counting controller does the absent client's part.
 */
class MiscRefreshEventsTest {
    @Test
    void tickRefreshesTheControllerOnlyOnTheMainMenu() {
        // The default GameContext is shared, so its controller and screen are saved here and put
        // back in the finally block.
        GameContext client = GameContext.getDefault();
        PlayerController controller = client.controller;
        InputScreen screen = client.screen;
        int[] refreshes = {0};
        client.controller = new PlayerController() {
            @Override
            public void refresh() {
                refreshes[0]++;
            }
        };
        try {
            RefreshEvents module = new RefreshEvents();
            client.screen = null;
            // With no screen open the tick must not refresh.
            module.onTickRefresh(new UpdateEvent());
            client.screen = new MainMenuScreen2();
            module.onTickRefresh(new UpdateEvent());
            // Only the main-menu tick counted, so the total is 1.
            assertEquals(1, refreshes[0]);
        } finally {
            client.controller = controller;
            client.screen = screen;
        }
    }
}
