/*
 * Drives KeyboardDemo through its forwarding calls: key 205 held over a 100 ms stage, then key 16
 * ('q') over 1000 ms. A frame must then translate to (320, 240), shift by the pan, and scale by 2.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DemosKeyboardDemoTest {
    @Test
    void heldArrowPansAndQZoomsIn() {
        KeyboardDemo demo = new KeyboardDemo();
        demo.forwardKeyPress(205, ' ');
        demo.setStage(null, 100);
        demo.forwardCharInput(205, ' ');
        demo.forwardKeyPress(16, 'q');
        demo.setStage(null, 1000);
        demo.forwardCharInput(16, 'q');
        DemosGraphicsRecorder g = new DemosGraphicsRecorder();
        demo.onEvent(null, g);
        assertEquals("translate 320.0 240.0", g.calls.get(0));
        assertEquals("translate -720.0 -480.0", g.calls.get(1));
        assertEquals("scale 2.0 2.0", g.calls.get(2));
    }
}
