/*
 * Sends a wheel amount and a held left arrow to GameApp3, runs 100 ms, and looks for the two
 * filled rectangles at their new places.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DemosGameApp3Test {
    @Test
    void wheelMovesTheSquareAndLeftArrowTheBox() {
        DemosTestCanvas canvas = new DemosTestCanvas();
        GameApp3 demo = new GameApp3();
        demo.start(canvas);
        canvas.getInput().setEventSink(demo);
        // The wheel amount of 120 goes in through onChunkLoaded.
        demo.onChunkLoaded(120);
        // Key 203 is the left arrow, held down through the 100 ms frame.
        canvas.getInput().keyEvent(203, ' ', true);
        demo.setStage(canvas, 100);
        demo.onEvent(canvas, canvas.recorder());
        assertTrue(canvas.recorder().calls.contains("fillRect 50.0 210.0 40.0 40.0"));
        assertTrue(canvas.recorder().calls.contains("fillRect 290.0 300.0 50.0 50.0"));
    }
}
