/*
 * Registers one listener twice on a fresh bus, posts events while the bus is enabled, then while
 * it is disabled, then after unregistering. The test checks the exact list of handlers that ran.
 * Delivery matches the event's exact class and honours the annotation, and only ActorBase events
 * get through while the bus is disabled.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The client's annotation-driven event bus: registered @MethodAnnotation methods get the events of their exact class. */
class MiscEventBusTest {
    static class Tick extends ModuleBase {
    }

    /**
     * Always implements ActorBase, so it is the kind the test expects to be delivered while the
     * bus is disabled.
     */
    static class Always extends ModuleBase implements ActorBase {
    }

    /**
     * LateTick is a subclass of Tick, used to show that onTick(Tick) is not called for a subclass.
     */
    static class LateTick extends Tick {
    }

    static class Listener implements EventListener {
        final List<String> got = new ArrayList<>();

        @MethodAnnotation
        public void onTick(Tick event) { got.add("tick"); }

        @MethodAnnotation
        public void onAlways(Always event) { got.add("always"); }

        public void notSubscribed(Tick event) { got.add("plain"); }
    }

    @Test
    void deliversByEventClassAndOnlyActorEventsWhileDisabled() {
        EventBus bus = new EventBus();
        Listener listener = new Listener();
        bus.register(listener);
        // The second register must not double delivery; the expected list holds a single "tick".
        bus.register(listener);

        bus.post(new Tick());
        bus.post(new LateTick());
        bus.setEnabled(false);
        // While the bus is disabled this Tick is dropped, but the Always posted next still reaches
        // onAlways.
        bus.post(new Tick());
        bus.post(new Always());
        bus.setEnabled(true);
        bus.unregister(listener);
        // After unregister nothing more is recorded.
        bus.post(new Tick());

        assertEquals(List.of("tick", "always"), listener.got, "a subclass of the event's class is not delivered");
    }
}
