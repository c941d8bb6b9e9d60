/*
 * Checks which colours MapDemoApp picks in a frame, with the pointer over its image or beside it.
 * pickedAt fixes the input at (x, y) and, after start, swaps the private panel for a recorder
 * whose every screen pixel reads white. It runs one 16 ms stage and reads the private buttons
 * array: slot 5 holds the screen pixel and slot 4 the image pixel.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class DemosMapDemoAppTest {
    // The colour the program picks in a frame with the pointer at (x, y); render, which draws the image, needs GL.
    private static Color2 pickedAt(int x, int y) throws ReflectiveOperationException {
        DemosTestCanvas canvas = new DemosTestCanvas();
        canvas.input = new BanRecord(600) {
            @Override public int getX() { return x; }
            @Override public int getY() { return y; }
        };
        MapDemoApp demo = new MapDemoApp();
        demo.start(canvas);
        Field panel = MapDemoApp.class.getDeclaredField("panel");
        panel.setAccessible(true);
        panel.set(demo, new DemosGraphicsRecorder() {
            @Override public Color2 getButtonAt(int px, int py) { return Color2.WHITE; }
        });
        demo.setStage(canvas, 16);
        Field buttons = MapDemoApp.class.getDeclaredField("buttons");
        buttons.setAccessible(true);
        Color2[] picked = (Color2[]) buttons.get(demo);
        assertEquals(Color2.WHITE, picked[5], "the screen's pixel under the pointer");
        return picked[4];
    }

    @Test
    void pointerOverTheImageReadsItsPixelElseBlack() throws ReflectiveOperationException {
        assertEquals(new Color2(0, 0, 0, 0), pickedAt(150, 150), "the placeholder's transparent pixel");
        // At x 250 the pointer is off the image, so the image slot falls back to opaque black.
        assertEquals(Color2.BLACK, pickedAt(250, 150));
    }
}
