/*
 * Clicks and types into GameScreen through the canvas input, then reads the private status text.
 * It checks what a click in an area reports, that text typed into the focused component reaches
 * the status on Enter, and how focus moves between components.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class DemosGameScreenTest {
    private static String status(GameScreen demo) throws ReflectiveOperationException {
        Field field = GameScreen.class.getDeclaredField("statusText");
        field.setAccessible(true);
        return (String) field.get(demo);
    }

    @Test
    void clickedAreaAndEnteredTextShowInTheStatus() throws Exception {
        DemosTestCanvas canvas = new DemosTestCanvas();
        GameScreen demo = new GameScreen();
        demo.start(canvas);
        // A press and release at the same point inside the area sets the status to 2.
        canvas.input.mouseButtonEvent(0, 350, 250, true);
        canvas.input.mouseButtonEvent(0, 350, 250, false);
        assertEquals("2", status(demo));
        // Pressing at y 150 and releasing at y 350 leaves the status at 2.
        canvas.input.mouseButtonEvent(0, 350, 150, true);
        canvas.input.mouseButtonEvent(0, 350, 350, false);
        assertEquals("2", status(demo));

        // The click at (160, 30) gives focus to the component that getOptionsButton returns; then
        // a, b and Enter (key 28) put ab in the status.
        canvas.input.mouseButtonEvent(0, 160, 30, true);
        canvas.input.mouseButtonEvent(0, 160, 30, false);
        canvas.input.keyEvent(30, 'a', true);
        canvas.input.keyEvent(48, 'b', true);
        canvas.input.keyEvent(28, '\r', true);
        assertEquals("ab", status(demo));
        assertTrue(GameScreen.getOptionsButton(demo).isActive());
        assertFalse(GameScreen.getPlayButton(demo).isActive(), "one component has the focus at a time");

        // A click at (5, 5) lies outside that component and takes its focus away.
        canvas.input.mouseButtonEvent(0, 5, 5, true);
        canvas.input.mouseButtonEvent(0, 5, 5, false);
        assertFalse(GameScreen.getOptionsButton(demo).isActive(), "a press outside it takes the focus away");
    }
}
