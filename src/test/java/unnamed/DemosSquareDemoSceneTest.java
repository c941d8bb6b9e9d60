/*
 * Runs SquareDemoScene without GL. start throws partway, yet a stage and a frame still draw 100
 * squares, the last at (545, 347), while key 57 is up. With the key down the scene pauses, and its
 * frame throws before drawing any square.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class DemosSquareDemoSceneTest {
    private static long squares(DemosTestCanvas canvas) {
        return canvas.recorder().calls.stream().filter(call -> call.startsWith("fillRect")).count();
    }

    @Test
    void hundredSquaresUntilSpacePauses() {
        // A one-element array lets the stubbed input read a flag that the test flips later, which
        // a plain local captured by the lambda could not be.
        boolean[] space = new boolean[1];
        DemosTestCanvas canvas = new DemosTestCanvas();
        canvas.input = new BanRecord(600) {
            @Override public boolean isKeyDown(int key) { return key == 57 && space[0]; }
        };
        SquareDemoScene demo = new SquareDemoScene();
        // init then records the loop into a GL display list (GlStateGuard), which fails without GL.
        assertThrows(Throwable.class, () -> demo.start(canvas));
        demo.setStage(canvas, 16);
        demo.onEvent(canvas, canvas.recorder());
        assertEquals(100, squares(canvas));
        assertEquals("fillRect 545.0 347.0 100.0 100.0", canvas.recorder().calls.get(canvas.recorder().calls.size() - 1));
        canvas.recorder().calls.clear();
        space[0] = true;
        demo.setStage(canvas, 16);
        // paused, it replays the display list instead, which was not made without GL
        assertThrows(Throwable.class, () -> demo.onEvent(canvas, canvas.recorder()));
        // The calls were cleared before the paused frame, so this counts only what that frame
        // drew.
        assertEquals(0, squares(canvas));
    }
}
