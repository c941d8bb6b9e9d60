/*
 * Types '+' and '-' into SettingsMenu through writeCell and checks the volume string it draws at
 * (150, 300), which shows the step size and that the value stays between 0.0 and 1.0.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DemosSettingsMenuTest {
    private static boolean shows(DemosTestCanvas canvas, SettingsMenu menu, String volume) {
        canvas.recorder().calls.clear();
        menu.onEvent(canvas, canvas.recorder());
        return canvas.recorder().calls.stream().anyMatch(c -> c.startsWith("drawString " + volume + " 150.0 300.0"));
    }

    @Test
    void plusAndMinusChangeTheVolumeWithinZeroToTen() {
        DemosTestCanvas canvas = new DemosTestCanvas();
        SettingsMenu menu = new SettingsMenu();
        menu.start(canvas);
        menu.writeCell(0, '+');
        assertTrue(shows(canvas, menu, "0.2"));
        for (int i = 0; i < 12; i++) {
            menu.writeCell(0, '+');
        }
        // Thirteen presses in all would pass the top, so the value holds at 1.0.
        assertTrue(shows(canvas, menu, "1.0"));
        for (int i = 0; i < 15; i++) {
            menu.writeCell(0, '-');
        }
        // Fifteen '-' presses are more than it takes to get back down, so the value stops at 0.0.
        assertTrue(shows(canvas, menu, "0.0"));
        menu.writeCell(46, '\0');
        menu.writeCell(25, '\0');
        menu.writeCell(25, '\0');
    }
}
