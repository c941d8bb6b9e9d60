/*
 * Runs a state-based game with states 1 and 2 and leaves state 1 through a CompositeStage holding
 * a 100 fade and a 300 fade. It advances time in two steps of 150 and renders once in between. The
 * switch must wait until every child fade is done, and rendering draws each fade.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Screen transitions: a CompositeStage of two ProgressTracker fades as the leave transition of a state-based game. */
class MiscStageTransitionTest {
    /**
     * The game builds its two states in loadInto, which game.start calls.
     */
    private final ContainerNode game = new ContainerNode("") {
        @Override public void loadInto(Canvas2 container) {
            addChild(new NoOpListener() { @Override public int getId() { return 1; } });
            addChild(new NoOpListener() { @Override public int getId() { return 2; } });
        }
    };

    @Test
    void switchesOnlyWhenEveryFadeHasFinishedAndDrawsEachFade() throws Exception {
        DemosTestCanvas canvas = new DemosTestCanvas();
        game.start(canvas);
        CompositeStage both = new CompositeStage();
        both.addChild(new ProgressTracker(Color2.BLACK, 100));
        both.addChild(new ProgressTracker(Color2.WHITE, 300));
        // Starts a switch to state 2, with both as the transition.
        game.setHandlers(2, both, null);

        // After 150, the 100 fade is done but the 300 fade is not, so the game stays on state 1.
        game.setStage(canvas, 150);
        assertEquals(1, game.getCurrent().getId());
        assertFalse(both.isDone());

        game.onEvent(canvas, canvas.recorder());
        // Each fade fills one rectangle, so the recorder sees 2 fillRect calls.
        assertEquals(2, canvas.recorder().calls.stream().filter(c -> c.startsWith("fillRect")).count());

        // The total is now 300, so the longer fade finishes and state 2 takes over.
        game.setStage(canvas, 150);
        assertTrue(both.isDone());
        assertEquals(2, game.getCurrent().getId());
    }
}
