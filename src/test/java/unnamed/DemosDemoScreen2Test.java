/*
 * Steps DemoScreen2 and records one frame, checking the bar's angle and which kind of clip a
 * number key selects.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DemosDemoScreen2Test {
    @Test
    void barTurnsWithTimeAndKeysPickTheClip() {
        DemoScreen2 demo = new DemoScreen2();
        demo.setStage(null, 100);
        // 150 ms in all, and the rotate call shows an angle of 1.5, which is 0.01 degree a
        // millisecond.
        demo.setStage(null, 50);
        // Key 2 selects a screen-space setClip with no world clip; key 3 then switches to
        // setWorldClip over the same rectangle.
        demo.forwardKeyPress(3, '2');
        DemosGraphicsRecorder g = new DemosGraphicsRecorder();
        demo.onEvent(null, g);
        assertTrue(g.calls.contains("rotate 400.0 400.0 1.5"));
        assertTrue(g.calls.contains("setClip 350 302 100 196"));
        assertEquals(0, g.calls.stream().filter(c -> c.startsWith("setWorldClip")).count());

        demo.forwardKeyPress(4, '3');
        g = new DemosGraphicsRecorder();
        demo.onEvent(null, g);
        assertTrue(g.calls.contains("setWorldClip 350.0 302.0 100.0 196.0"));
    }
}
