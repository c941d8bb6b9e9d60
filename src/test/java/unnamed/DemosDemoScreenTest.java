/*
 * Feeds key presses to DemoScreen through writeCell, then checks the drawn key count and whether
 * key repeat is on.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DemosDemoScreenTest {
    @Test
    void countsKeysAndSpaceTogglesKeyRepeat() {
        DemosTestCanvas canvas = new DemosTestCanvas();
        DemoScreen demo = new DemoScreen();
        demo.start(canvas);
        assertTrue(canvas.getInput().isOver());
        demo.writeCell(57, ' ');
        demo.writeCell(30, 'a');
        demo.onEvent(canvas, canvas.recorder());
        // Two keys were pressed, so the count reads 2; the single space turned repeat off, which
        // is drawn as false.
        assertEquals("drawString 2 100.0 100.0", canvas.recorder().calls.get(0));
        assertEquals("drawString false 100.0 200.0", canvas.recorder().calls.get(2));
        demo.writeCell(57, ' ');
        // A second space turns key repeat back on.
        assertTrue(canvas.getInput().isOver());
    }
}
