/*
 * Builds every registered module once, then for each one outside the three excluded classes turns
 * it on and back off the way the client host does. After each step it checks that the module's
 * enabled flag and its entry in the event bus's handler map agree. All modules share one registry
 * and one bus, so each pass leaves its module as it found it before the next one runs.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The client host's part for every module: build them once, toggle each (by its key where it has one, as the host's
 * key press does) and post the tick the host posts while it is on. An enabled module is on the event bus, a
 * disabled one is off it. Left out: BlockListCommand redraws the world on each toggle (the world renderer the host
 * opens with a world), VoxelOverlay makes a GL display list (a display), SprintModule sets the client player sprinting
 * (no living entity can be made while the attribute names are hidden).
 */
class ModulesToggleAllTest {
    @Test
    void everyModuleTogglesOnAndOffThroughTheBus() {
        GameContext.getInstance().settings = new GameSettings();
        ModuleRegistry registry = ModuleRegistry.getInstance();
        registry.initModules();
        EventBus bus = EventBus.getInstance();
        for (Object o : registry.getModules()) {
            ToggleModule module = (ToggleModule) o;
            if (module instanceof BlockListCommand || module instanceof VoxelOverlay || module instanceof SprintModule) {
                continue;
            }
            boolean before = module.isEnabled();
            // A positive key code means the host would toggle this module through a key press
            // posted on the bus. A module without a key is toggled by a direct call instead.
            if (module.getKeyCode() > 0) {
                bus.post(new KeyInputEvent(module.getKeyCode()));
            } else {
                module.toggle();
            }
            assertNotEquals(before, module.isEnabled(), module.getClass().getName());
            // One tick is posted while the module is in its new state, so a handler that throws on
            // an update fails the test here.
            bus.post(new UpdateEvent());
            assertEquals(module.isEnabled(), bus.handlerMap.containsKey(module), module.getClass().getName());
            // Toggling back must undo both the flag and the bus entry, so the shared bus holds
            // nothing left from this module when the next one is checked.
            module.toggle();
            assertEquals(before, module.isEnabled());
            assertEquals(before, bus.handlerMap.containsKey(module), module.getClass().getName() + " off the bus");
        }
    }
}
