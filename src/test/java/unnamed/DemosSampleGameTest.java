/*
 * Holds keys down through a stubbed isKeyDown, runs SampleGame's stage with chosen deltas, and
 * reads the private scale and offset floats by reflection to check the zoom limits and the
 * panning.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class DemosSampleGameTest {
    private static float field(SampleGame demo, String name) throws ReflectiveOperationException {
        Field field = SampleGame.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getFloat(demo);
    }

    @Test
    void heldKeysZoomWithinItsRangeAndPan() throws Exception {
        Set<Integer> held = new HashSet<Integer>();
        DemosTestCanvas canvas = new DemosTestCanvas();
        canvas.input = new BanRecord(600) {
            @Override public boolean isKeyDown(int key) { return held.contains(key); }
        };
        SampleGame demo = new SampleGame();
        held.add(16);
        demo.setStage(canvas, 50);
        // Holding key 16 for 50 ms brings the scale to 1.5, and the next 1000 ms would overshoot,
        // so the scale stops at the top of its range, 10.
        assertEquals(1.5F, field(demo, "scale"), 1e-4);
        demo.setStage(canvas, 1000);
        assertEquals(10, field(demo, "scale"), 1e-4);
        held.clear();
        held.add(30);
        demo.setStage(canvas, 2000);
        // Key 30 held for 2000 ms zooms out until the scale stops at the bottom of its range, 0.1.
        assertEquals(0.1F, field(demo, "scale"), 1e-4);
        held.clear();
        held.add(205);
        held.add(200);
        demo.setStage(canvas, 100);
        // With keys 205 and 200 held together for 100 ms, the view pans on both axes at once: x
        // moves by +10 and y by -10.
        assertEquals(10, field(demo, "offsetX"), 1e-4);
        assertEquals(-10, field(demo, "offsetY"), 1e-4);
    }
}
