/*
 * Advances ShapeDemo2 by 150 ms over two stages. One frame must then rotate about (400, 300) by
 * 1.5 before a gradient fill, and the escape character must clear the canvas's pending update.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class DemosShapeDemo2Test {
    @Test
    void shapesTurnWithTimeAndEscEnds() {
        DemosTestCanvas canvas = new DemosTestCanvas();
        ShapeDemo2 demo = new ShapeDemo2();
        demo.start(canvas);
        demo.setStage(canvas, 100);
        demo.setStage(canvas, 50);
        demo.onEvent(canvas, canvas.recorder());
        assertEquals("rotate 400.0 300.0 1.5", canvas.recorder().calls.get(0));
        assertEquals("fillWithGradient 4", canvas.recorder().calls.get(1));
        demo.writeCell(1, '\u001b');
        assertFalse(canvas.pendingUpdate);
    }
}
