/*
 * Advances DemoApp by 1500 ms and captures every outline passed to draw during one frame,
 * expecting the fourth outline to be the morph halfway between the second and the third.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DemosDemoAppTest {
    @Test
    void afterOneAndAHalfSecondsTheMorphIsHalfwayFromTheSecondToTheThirdRectangle() {
        DemosTestCanvas canvas = new DemosTestCanvas();
        DemoApp demo = new DemoApp();
        demo.start(canvas);
        List<float[]> drawn = new ArrayList<float[]>();
        demo.setStage(canvas, 1500);
        demo.onEvent(canvas, new DemosGraphicsRecorder() {
            @Override public void draw(BlockPos2 shape) {
                // The clone keeps the points as they stood at this call.
                drawn.add(shape.getPoints().clone());
            }
        });
        // Averages the second and third outlines point by point, giving the shape halfway between
        // them.
        float[] half = new float[drawn.get(1).length];
        for (int i = 0; i < half.length; i++) {
            half[i] = (drawn.get(1)[i] + drawn.get(2)[i]) / 2;
        }
        assertArrayEquals(half, drawn.get(3), 0.001F);
    }
}
