/*
 * Checks that ShapeDemo's first frame turns anti-aliasing on and sets a line width of 50. A key 57
 * press fed through the canvas's input, and picked up by the next stage, must turn anti-aliasing
 * off.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DemosShapeDemoTest {
    @Test
    void spaceTogglesAntiAliasOfTheThickCurves() {
        DemosTestCanvas canvas = new DemosTestCanvas();
        ShapeDemo demo = new ShapeDemo();
        demo.start(canvas);
        demo.onEvent(canvas, canvas.recorder());
        assertEquals("setAntiAlias true", canvas.recorder().calls.get(0));
        assertEquals("setLineWidth 50.0", canvas.recorder().calls.get(1));
        canvas.getInput().keyEvent(57, ' ', true);
        demo.setStage(canvas, 10);
        // The calls are cleared so that index 0 refers to the second frame's first call.
        canvas.recorder().calls.clear();
        demo.onEvent(canvas, canvas.recorder());
        assertEquals("setAntiAlias false", canvas.recorder().calls.get(0));
    }
}
