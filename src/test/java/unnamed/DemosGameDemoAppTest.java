/*
 * Checks how ScaledRenderer maps window pointer positions back to game coordinates.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DemosGameDemoAppTest {
    // The window's pointer is the game's point under it: the game is drawn 800x443, 78 pixels down, in 800x600.
    @Test
    void pointerInTheLetterboxedWindowIsTheGamePointUnderIt() {
        DemosTestCanvas canvas = new DemosTestCanvas();
        canvas.frameWidth = 800;
        canvas.frameHeight = 600;
        // 800 / 1024 = 0.78125, so the 568-pixel game height is drawn as 443.75 pixels, with about
        // 78 pixels above it.
        new ScaledRenderer(new GameDemoApp(), 1024, 568, true).start(canvas);
        // Window y counts up from the bottom, so 600 - 1 - row is the row counted from the top;
        // row 78 maps to game row 0.
        assertEquals(396, canvas.getPlayer().toX(310));
        assertEquals(233, canvas.getPlayer().toY(600 - 1 - 260));
        assertEquals(0, canvas.getPlayer().toY(600 - 1 - 78));
        assertEquals(566, canvas.getPlayer().toY(600 - 1 - 520));
    }
}
