/*
 * Starts GameMenu on a canvas whose background was first set to white and expects start to leave
 * that background black.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DemosGameMenuTest {
    @Test
    void initMakesTheBackgroundBlack() {
        DemosTestCanvas canvas = new DemosTestCanvas();
        canvas.getBackground().setColor(Color2.WHITE);
        new GameMenu().start(canvas);
        assertEquals(Color2.BLACK, canvas.getBackground());
    }
}
