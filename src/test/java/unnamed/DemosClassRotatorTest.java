/*
 * Checks that ClassRotator starts the first registered demo and that Enter steps to the next one,
 * wrapping back to the first. The window records its drawing, so each demo can be recognised by
 * one call it makes: translate 320 240 for KeyboardDemo and rotate 400 400 0 for DemoScreen2.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DemosClassRotatorTest {
    // The carousel's window without a display: its drawing is recorded.
    static final class Window extends GameWindow {
        Window(ConnectionHandler game) {
            super(game);
            // The graphics field is replaced after the super constructor has run, so every later
            // draw lands in the recorder.
            this.graphics = new DemosGraphicsRecorder();
        }

        DemosGraphicsRecorder recorder() {
            return (DemosGraphicsRecorder) this.graphics;
        }

        /**
         * The title is ignored, so the window needs no display.
         */
        @Override public void setTitle(String title) { }
    }

    @Test
    void enterLoadsTheNextDemoAndWrapsRound() throws Exception {
        ClassRotator rotator = new ClassRotator();
        rotator.addScene(KeyboardDemo.class);
        rotator.addScene(DemoScreen2.class);
        Window window = new Window(rotator);

        rotator.init(window);
        assertTrue(window.recorder().calls.contains("setBackground " + Color2.BLACK));
        assertTrue(window.recorder().calls.contains("translate 320.0 240.0"), "the first demo is drawn");

        // Clearing the list between steps means each check sees only the calls made since the last
        // key.
        window.recorder().calls.clear();
        // Key code 28 with a newline is Enter.
        rotator.forwardKeyPress(28, '\n');
        assertTrue(window.recorder().calls.contains("rotate 400.0 400.0 0.0"), "Enter loads the second demo");
        // The first demo's call is absent, so only the newly loaded demo was drawn.
        assertFalse(window.recorder().calls.contains("translate 320.0 240.0"));

        window.recorder().calls.clear();
        rotator.forwardKeyPress(28, '\n');
        assertTrue(window.recorder().calls.contains("translate 320.0 240.0"), "and wraps round to the first");
    }
}
