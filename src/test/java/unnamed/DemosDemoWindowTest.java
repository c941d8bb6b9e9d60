/*
 * Draws one DemoWindow frame into the recorder and compares the whole call list: an outlined and a
 * filled circle at y 100 with anti-aliasing on, then the same pair at y 300 with it off.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DemosDemoWindowTest {
    @Test
    void topRowAntiAliasedBottomRowNot() {
        DemosTestCanvas canvas = new DemosTestCanvas();
        DemoWindow demo = new DemoWindow();
        demo.start(canvas);
        demo.onEvent(canvas, canvas.recorder());
        assertEquals(Arrays.asList("setBackground " + Color2.BACKGROUND, "setAntiAlias true", "setColor " + Color2.BLACK, "drawOval 100.0 100.0 100.0 100.0",
                "fillOval 300.0 100.0 100.0 100.0", "setAntiAlias false", "setColor " + Color2.BLACK,
                "drawOval 100.0 300.0 100.0 100.0", "fillOval 300.0 300.0 100.0 100.0"), canvas.recorder().calls);
    }
}
