/*
 * Starts a ScaledRenderer, which wraps a stub game, inside a frame of a given size. The stub input
 * records the scale and offset the renderer passes on, which map window coordinates into the
 * game's own resolution.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DemosScaledRendererTest {
    private static final class Game implements ConnectionHandler {
        /**
         * Counts how often start reaches the wrapped game, to show the renderer passes start
         * through exactly once.
         */
        int starts;
        @Override public void onEvent(Canvas2 c, Graphics2 g) { }
        @Override public void setStage(Canvas2 c, int delta) { }
        @Override public String getLabel() { return "game"; }
        @Override public boolean isActive() { return true; }
        @Override public void start(Canvas2 c) { starts++; }
    }

    private static List<String> startIn(int width, int height, ConnectionHandler scene) {
        List<String> calls = new ArrayList<>();
        DemosTestCanvas canvas = new DemosTestCanvas();
        canvas.frameWidth = width;
        canvas.frameHeight = height;
        canvas.input = new BanRecord(height) {
            @Override public void setScale(float x, float y) { calls.add("scale " + x + " " + y); }
            @Override public void setOffset(float x, float y) { calls.add("offset " + x + " " + y); }
        };
        scene.start(canvas);
        return calls;
    }

    @Test
    void wideGameKeepsItsAspectInATallerWindow() {
        Game game = new Game();
        List<String> calls = startIn(800, 600, new ScaledRenderer(game, 1024, 568, true));
        assertEquals(1, game.starts);
        // Worked case: an 800-by-600 window showing a 1024-by-568 game at its aspect ratio. The
        // full 800 width fixes the drawn height at 800 × 568 / 1024, which truncates to 443. That
        // leaves (600 - 443) / 2 = 78 pixels of border above. The scale is game size over drawn
        // size on each axis.
        assertEquals("scale " + 1024f / 800 + " " + 568f / 443, calls.get(0));
        assertEquals("offset " + (-0 / (800f / 1024)) + " " + (-78 / (443f / 568)), calls.get(1));
    }

    @Test
    void withoutAspectTheGameFillsTheWindow() {
        List<String> calls = startIn(800, 600, new ScaledRenderer(new Game(), 400, 300));
        // Without keeping the aspect ratio, a 400-by-300 game stretches over the whole 800-by-600
        // window: the scale is 0.5 on both axes and there is no offset.
        assertEquals("scale 0.5 0.5", calls.get(0));
        assertEquals("offset " + (-0 / 2f) + " " + (-0 / 2f), calls.get(1));
    }
}
