/*
 * Presses key 28 through the canvas's input and runs one stage and one frame of ShapeEditor. The
 * mode label drawn at (10, 100) must then read 1.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DemosShapeEditorTest {
    @Test
    void enterSwitchesSubtractionToUnion() {
        DemosTestCanvas canvas = new DemosTestCanvas();
        ShapeEditor demo = new ShapeEditor();
        demo.start(canvas);
        canvas.getInput().keyEvent(28, '\n', true);
        demo.setStage(canvas, 10);
        demo.onEvent(canvas, canvas.recorder());
        assertTrue(canvas.recorder().calls.contains("drawString 1 10.0 100.0"), canvas.recorder().calls.toString());
    }
}
