/*
 * Drives a ContainerNode with two logging states and checks the order of callbacks through the
 * shared log. start loads the states and enters the first one. setStage passes a delta to the
 * current state, and writeCell passes a key to it. setHandlers and initDefault move to another
 * state, optionally through leaving and entering transitions whose isDone gates the switch.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** ContainerNode, the 2D library's state machine: states by id, transitions, and input forwarded to the current state. */
class ItemsStateMachineTest {
    /**
     * Shared by all states; the asserts read its order to see which callbacks ran.
     */
    private final List<String> log = new ArrayList<>();

    /**
     * The log words, not the method names, are what the asserts check: onExitNode writes init,
     * onRemove enter, deactivate leave, onEnter update with its delta, and writeCell key.
     */
    private final class State extends NoOpListener {
        private final int id;

        State(int id) { this.id = id; }

        @Override public int getId() { return id; }
        @Override public void onExitNode(Canvas2 c, ContainerNode g) { log.add(id + " init"); }
        @Override public void onRemove(Canvas2 c, ContainerNode g) { log.add(id + " enter"); }
        @Override public void deactivate(Canvas2 c, ContainerNode g) { log.add(id + " leave"); }
        @Override public void onEnter(Canvas2 c, ContainerNode g, int delta) { log.add(id + " update " + delta); }
        @Override public void writeCell(int key, char c) { log.add(id + " key " + key); }
    }

    /**
     * Made anew for each test, so every test starts from an unstarted machine; state 1 is added
     * first, and that is the one entered at start.
     */
    private final ContainerNode game = new ContainerNode("") {
        @Override public void loadInto(Canvas2 container) {
            addChild(new State(1));
            addChild(new State(2));
        }
    };

    @Test
    void entersFirstStateAndSwitchesThroughTransitions() throws Exception {
        game.start(null);
        game.setStage(null, 16);
        game.writeCell(30, 'a');
        // start inits both states in order, then enters state 1, and only then do the update and
        // key reach it.
        assertEquals(List.of("1 init", "2 init", "1 enter", "1 update 16", "1 key 30"), log);

        log.clear();
        // Leaving 1, entering 2 and the update all appear by the end of the next setStage.
        game.initDefault(2);
        game.setStage(null, 16);
        assertEquals(List.of("1 leave", "2 enter", "2 update 16"), log);
        assertEquals(2, game.getCurrent().getId());
    }

    @Test
    void inputIsHeldBackWhileATransitionRuns() throws Exception {
        game.start(null);
        Stage slow = new NoOpStage() {
            @Override public boolean isDone() { return false; }
        };
        // A leaving transition that never finishes keeps state 1 current.
        game.setHandlers(2, slow, null);
        log.clear();

        // Neither the key nor the update reaches state 1 while that transition runs, so the log
        // stays empty.
        game.writeCell(30, 'a');
        game.setStage(null, 16);

        assertEquals(List.of(), log);
        assertEquals(1, game.getCurrent().getId());
    }

    @Test
    void theNewStateIsEnteredOnlyWhenTheEnteringTransitionEndsAndAnUnknownIdIsRefused() throws Exception {
        game.start(null);
        boolean[] done = {false};
        Stage entering = new NoOpStage() {
            @Override public boolean isDone() { return done[0]; }
        };
        game.setHandlers(2, null, entering);
        log.clear();

        // State 1 is left and 2 becomes current at once, but 2 is entered only on the tick where
        // the entering transition reports done.
        game.setStage(null, 16);
        assertEquals(List.of("1 leave"), log);
        assertEquals(2, game.getCurrent().getId());
        done[0] = true;
        game.setStage(null, 16);
        assertEquals(List.of("1 leave", "2 enter", "2 update 16"), log);

        // An id that no state has throws instead of switching.
        assertThrows(RuntimeException.class, () -> game.initDefault(9));
    }

    @Test
    void theMenusFadeInLastsItsTicksAndLeavesTheSharedColourAlone() throws Exception {
        game.start(null);
        // 64 is the fade's length, in the same units as setStage's delta.
        game.setHandlers(2, null, new CooldownTimer(Color2.BLACK, 64));
        log.clear();

        // 32 + 24 = 56 stays under 64, so the transition isn't done; the next 8 reaches 64, and
        // that same call enters 2 and passes it the 8.
        game.setStage(null, 32);
        game.setStage(null, 24);
        assertEquals(List.of("1 leave"), log, "faded in 56 of 64 ticks");
        game.setStage(null, 8);
        assertEquals(List.of("1 leave", "2 enter", "2 update 8"), log);
        // BLACK is a shared static colour, and the fade leaves its alpha at 1.0.
        assertEquals(1.0F, Color2.BLACK.alpha);
    }
}
