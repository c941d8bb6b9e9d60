/*
 * Replaces the canvas input with a BanRecord whose isKeyDown answers from a set, so the test can
 * keep keys held across frames and then check the demo's private fields.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class DemosGameSceneTest {
    private static float field(Object demo, String name) throws ReflectiveOperationException {
        Field field = demo.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getFloat(demo);
    }

    @Test
    void heldArrowsMoveTheOriginAndTheHandTurnsWithTime() throws Exception {
        Set<Integer> held = new HashSet<Integer>();
        DemosTestCanvas canvas = new DemosTestCanvas();
        canvas.input = new BanRecord(600) {
            @Override public boolean isKeyDown(int key) { return held.contains(key); }
        };
        GameScene demo = new GameScene();
        demo.start(canvas);
        // Keys 205 and 200 are held for 100 ms, then only 200 for 50 ms: playerX moves 10 over the
        // first 100 ms, playerY moves -15 over all 150 ms, and moveSpeed reaches 45 over those 150
        // ms.
        held.add(205);
        held.add(200);
        demo.setStage(canvas, 100);
        held.remove(205);
        demo.setStage(canvas, 50);
        assertEquals(10, field(demo, "playerX"), 1e-4);
        assertEquals(-15, field(demo, "playerY"), 1e-4);
        assertEquals(45, field(demo, "moveSpeed"), 1e-4);
    }
}
