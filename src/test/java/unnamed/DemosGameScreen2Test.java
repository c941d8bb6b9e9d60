/*
 * Checks that a lower-case W/A/S/D key moves GameScreen2's rectangle and an upper-case one resizes
 * it, reading the first drawn shape after a 16 ms frame.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DemosGameScreen2Test {
    // The first shape drawn is the rectangle that W/A/S/D move and Shift+W/A/S/D resize.
    private static float[] rectangleAfterAFrame(GameScreen2 demo, DemosTestCanvas canvas) {
        // Runs one 16 ms frame and returns the min x, min y, width and height of the first shape
        // drawn.
        List<float[]> drawn = new ArrayList<float[]>();
        demo.setStage(canvas, 16);
        demo.onEvent(canvas, new DemosGraphicsRecorder() {
            @Override public void draw(BlockPos2 shape) {
                drawn.add(new float[] { shape.getMinX(), shape.getMinY(), shape.getWidth(), shape.getHeight() });
            }
        });
        return drawn.get(0);
    }

    @Test
    void lowerCaseKeyMovesTheRectangleUpperCaseResizesIt() {
        DemosTestCanvas canvas = new DemosTestCanvas();
        GameScreen2 demo = new GameScreen2();
        demo.start(canvas);
        canvas.getInput().setEventSink(demo);

        // Holding w for one frame leaves y at 9 and the height unchanged at 80.
        canvas.getInput().keyEvent(17, 'w', true);
        float[] moved = rectangleAfterAFrame(demo, canvas);
        assertEquals(9, moved[1]);
        assertEquals(80, moved[3]);

        canvas.getInput().keyEvent(17, 'w', false);
        // Upper-case D on key 32 widens the rectangle instead of moving it: x stays 10 and the
        // width becomes 101.
        canvas.getInput().keyEvent(32, 'D', true);
        float[] resized = rectangleAfterAFrame(demo, canvas);
        assertEquals(10, resized[0]);
        assertEquals(9, resized[1], "the released key moves it no more");
        assertEquals(101, resized[2]);
    }
}
