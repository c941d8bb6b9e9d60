/*
 * Drives BirdGame on a test canvas and reads the private bird position by reflection to check
 * climbing, restarting at the bottom and the Esc key.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class DemosBirdGameTest {
    /**
     * Reads a private float field, looked up by name on the demo's own class.
     */
    private static float field(Object demo, String name) throws ReflectiveOperationException {
        Field field = demo.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getFloat(demo);
    }

    @Test
    void birdRisesAQuarterPixelAMillisecondThenStartsAgainAndEscEnds() throws Exception {
        DemosTestCanvas canvas = new DemosTestCanvas();
        BirdGame demo = new BirdGame();
        demo.start(canvas);
        canvas.getInput().setEventSink(demo);
        // At a quarter pixel a millisecond, 400 ms lifts the bird 100 pixels, from 700 to 600.
        demo.setStage(canvas, 400);
        assertEquals(600, field(demo, "birdY"));
        // Another 3000 ms would lift it 750 pixels, past the top, so it is put back at 700.
        demo.setStage(canvas, 3000);
        assertEquals(700, field(demo, "birdY"), "past the top it starts again at the bottom");
        assertTrue(field(demo, "birdX") >= 100 && field(demo, "birdX") < 700);
        // Key 1 with the Esc character ends the demo, which leaves the canvas with no update
        // pending.
        canvas.getInput().keyEvent(1, '\u001b', true);
        assertFalse(canvas.pendingUpdate);
    }
}
