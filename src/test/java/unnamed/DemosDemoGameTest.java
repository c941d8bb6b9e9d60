/*
 * Runs DemoGame's particle scene on the test canvas and counts the particles in each emitter's
 * private list, read by reflection.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;

class DemosDemoGameTest {
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static int particles(Object emitter) throws ReflectiveOperationException {
        return ((List<?>) field(emitter, "particles")).size();
    }

    @Test
    void fiveCopiesOfTheStandAndKTogglesItAndEscCloses() throws Exception {
        DemosTestCanvas canvas = new DemosTestCanvas();
        DemoGame demo = new DemoGame();
        demo.start(canvas);
        canvas.getInput().setEventSink(demo);
        PipeLayer scene = (PipeLayer) field(demo, "scene");
        // Six emitters in the scene; the one at index 0 is the stand that the K key controls.
        assertEquals(6, scene.size());
        Pipe stand = (Pipe) scene.get(0);
        demo.setStage(canvas, 100);
        // After 100 ms the stand and the emitter at index 5 each hold 5 particles.
        assertEquals(5, particles(stand));
        assertEquals(5, particles(scene.get(5)));
        // Key 37 with k switches the stand off.
        canvas.getInput().keyEvent(37, 'k', true);
        demo.setStage(canvas, 100);
        assertEquals(5, particles(stand), "switched off, it sends no more");
        // The emitter at index 5 keeps emitting and reaches 10 after another 100 ms, while the
        // stand stays at 5, so K reaches only the stand.
        assertEquals(10, particles(scene.get(5)));
        // Esc ends the demo, leaving no update pending.
        canvas.getInput().keyEvent(1, '\u001b', true);
        assertFalse(canvas.pendingUpdate);
    }
}
