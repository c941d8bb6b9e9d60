/*
 * Runs PathDemo for one stage and one frame with the pointer held at a fixed point, then inspects
 * the recorded calls. The polygon is filled, seen as a "fill 6" call, only while the pointer is
 * inside its concave outline, and a small square marks the polygon's corner.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class DemosPathDemoTest {
    private static List<String> callsWithPointerAt(int x, int y) {
        DemosTestCanvas canvas = new DemosTestCanvas();
        canvas.input = new BanRecord(480) {
            @Override public int getMouseX() { return x; }
            @Override public int getMouseY() { return y; }
        };
        PathDemo demo = new PathDemo();
        demo.start(canvas);
        demo.setStage(canvas, 16);
        demo.onEvent(canvas, canvas.recorder());
        return canvas.recorder().calls;
    }

    private static long fillsWithPointerAt(int x, int y) {
        return callsWithPointerAt(x, y).stream().filter(call -> call.equals("fill 6")).count();
    }

    @Test
    void polygonIsFilledOnlyWhileThePointerIsInsideIt() {
        assertEquals(1, fillsWithPointerAt(300, 180));
        // (330, 120) is inside the bounding box but not the outline, so a bounds check alone would
        // give the wrong count here.
        assertEquals(0, fillsWithPointerAt(330, 120), "inside the bounds, outside the concave outline");
        assertEquals(0, fillsWithPointerAt(100, 100));
    }

    @Test
    void markStandsAtThePolygonsCornerAfterItsMoveToTheLeftEdge() {
        // A 6-by-6 square from (-3, 97) is centred on (0, 100), which is where the polygon's
        // corner stands after the move.
        assertTrue(callsWithPointerAt(100, 100).contains("fillRect -3.0 97.0 6.0 6.0"));
    }
}
