/*
 * Drives ContainerNode through a recording canvas, so each frame's draw calls can be read back as
 * strings. Each test adds its states in an anonymous loadInto and calls start. It then queues key
 * codes with writeCell and advances time with setStage. From there it checks which id getId
 * reports, where MenuScreen draws its highlight bar, and when other states are entered or drawn. A
 * final case installs a BorderWidget between two plain states and checks how much time passes
 * before the switch.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

// The 2D library's state container runs MenuScreen (state 3) and switches to state 1 through its fades.
class ScreensGameStatesTest {

    /**
     * A minimal state that reports the layer it was built with and counts its onEnter and draw
     * calls, so a test can tell when the container actually enters or renders it.
     */
    static final class Plain extends NoOpListener2 {
        private final int layer;
        int entered;
        int drawn;

        Plain(int layer) {
            this.layer = layer;
        }

        @Override
        public int getLayer() {
            return this.layer;
        }

        @Override
        public void onEnter(Canvas2 container, ContainerNode game) {
            this.entered++;
        }

        @Override
        public void draw(Canvas2 container, ContainerNode game, Graphics2 g) {
            this.drawn++;
        }
    }

    @Test
    void menuMovesWithTheArrowKeysAndKeyTwoFadesIntoStateOne() throws Exception {
        DemosTestCanvas canvas = new DemosTestCanvas();
        Plain one = new Plain(1);
        ContainerNode game = new ContainerNode("") {
            @Override
            public void loadInto(Canvas2 container) {
                addChild(new MenuScreen());
                addChild(one);
                addChild(new Plain(2));
            }
        };
        // After start the container reports MenuScreen's id, the first child added, so the
        // container begins in that state.
        game.start(canvas);
        assertEquals(MenuScreen.VIEW_COUNT, game.getId());

        // A queued key only shows on the next onEvent, which draws the bar at y 240; two further
        // presses move it to y 390.
        game.writeCell(208, '\0');
        game.onEvent(canvas, canvas.recorder());
        assertTrue(canvas.recorder().calls.contains("drawRect 200.0 240.0 400.0 50.0"));
        game.writeCell(200, '\0');
        game.writeCell(200, '\0');
        // Clearing the log makes the next assertion see only the frame drawn after the two
        // presses, not the bar from the earlier frame.
        canvas.recorder().calls.clear();
        game.onEvent(canvas, canvas.recorder());
        assertTrue(canvas.recorder().calls.contains("drawRect 200.0 390.0 400.0 50.0"));

        // Traced in steps of 250: at 250 the menu is still current, at 500 the id is 1 but state 1
        // has not been entered, and only at 750 is onEnter called once.
        game.writeCell(2, '\0');
        game.setStage(canvas, 250);
        assertEquals(MenuScreen.VIEW_COUNT, game.getId());
        game.setStage(canvas, 250);
        assertEquals(1, game.getId());
        assertEquals(0, one.entered);
        game.setStage(canvas, 250);
        assertEquals(1, one.entered);
    }

    @Test
    void theFadeIsDrawnOverTheMenu() throws Exception {
        DemosTestCanvas canvas = new DemosTestCanvas();
        ContainerNode game = new ContainerNode("") {
            @Override
            public void loadInto(Canvas2 container) {
                addChild(new MenuScreen());
                addChild(new Plain(1));
            }
        };
        game.start(canvas);
        game.writeCell(2, '\0');
        // One 250 step puts the container mid-transition: the frame draws the menu with its bar at
        // y 190, and then the fade rectangle as the second-to-last call.
        game.setStage(canvas, 250);
        game.onEvent(canvas, canvas.recorder());
        java.util.List<String> calls = canvas.recorder().calls;
        assertTrue(calls.indexOf("drawRect 200.0 190.0 400.0 50.0") >= 0);
        assertEquals("fillRect 0.0 0.0 0.0 0.0", calls.get(calls.size() - 2));
    }

    @Test
    void sampleScreenCrossesIntoStateTwoAndFadesIntoStateThree() throws Exception {
        DemosTestCanvas canvas = new DemosTestCanvas();
        Plain two = new Plain(2);
        ContainerNode game = new ContainerNode("") {
            @Override
            public void loadInto(Canvas2 container) {
                addChild(new SampleScreen());
                addChild(two);
                addChild(new Plain(3));
            }
        };
        game.start(canvas);
        assertEquals(SampleScreen.LAYER_INDEX, game.getId());

        game.writeCell(3, '\0');
        // Even after 1000 units SampleScreen stays the reported state, yet state 2 is drawn
        // exactly once in the same frame.
        game.setStage(canvas, 1000);
        game.onEvent(canvas, canvas.recorder());
        assertEquals(SampleScreen.LAYER_INDEX, game.getId());
        assertEquals(1, two.drawn);

        // A fresh container starts again from SampleScreen; after this key, 250 units leave it
        // current and a second 250 switches to state 3.
        game = new ContainerNode("") {
            @Override
            public void loadInto(Canvas2 container) {
                addChild(new SampleScreen());
                addChild(new Plain(3));
            }
        };
        game.start(canvas);
        game.writeCell(4, '\0');
        game.setStage(canvas, 250);
        assertEquals(SampleScreen.LAYER_INDEX, game.getId());
        game.setStage(canvas, 250);
        assertEquals(3, game.getId());
    }

    @Test
    void splitTransitionLeavesOnlyOnceItsHalvesHaveSlidPastTheMiddle() throws Exception {
        DemosTestCanvas canvas = new DemosTestCanvas();
        canvas.frameHeight = 100;
        ContainerNode game = new ContainerNode("") {
            @Override
            public void loadInto(Canvas2 container) {
                addChild(new Plain(1));
                addChild(new Plain(2));
            }
        };
        game.start(canvas);
        // Targets state 2 with a BorderWidget as the first handler and none as the second; 30 plus
        // 20 units still leave state 1, and one more unit switches to state 2.
        game.setHandlers(2, new BorderWidget(), null);

        game.setStage(canvas, 30);
        game.setStage(canvas, 20);
        assertEquals(1, game.getId());
        game.setStage(canvas, 1);
        assertEquals(2, game.getId());
    }
}
