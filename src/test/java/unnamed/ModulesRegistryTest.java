/*
 * Uses the ModuleRegistry singleton and the global EventBus to build the modules, then posts key
 * presses and ticks and checks how the modules respond. The registry and bus are shared across
 * tests, so each test calls initModules, which must not duplicate what an earlier call built.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The client host's part, done by hand: build the modules once, post the key presses and ticks it would post,
 * and see the modules answer through the event bus.
 */
class ModulesRegistryTest {
    @Test
    void aKeyPressTogglesTheModulesBoundToIt() {
        ModuleRegistry registry = ModuleRegistry.getInstance();
        registry.initModules();
        ToggleModule catcher = registry.findByClass(CatchModule.class);

        // The bound key toggles the module on, which also lists it among the categories; pressing
        // it again undoes both.
        EventBus.getInstance().post(new KeyInputEvent(catcher.getKeyCode()));
        assertTrue(catcher.isEnabled());
        assertTrue(registry.getCategories().contains(catcher), "listed among the shown modules");

        EventBus.getInstance().post(new KeyInputEvent(catcher.getKeyCode()));
        assertFalse(catcher.isEnabled());
        assertFalse(registry.getCategories().contains(catcher));
    }

    @Test
    void enabledModulesActOnEachTick() {
        GameContext game = GameContext.getInstance();
        game.settings = new GameSettings();
        ModuleRegistry registry = ModuleRegistry.getInstance();
        registry.initModules();
        ToggleModule timer = registry.findByClass(TimerModule.class);
        // Turned on directly, without a key press, before the tick is posted.
        registry.findByClass(FeatureToggle.class).toggle();

        EventBus.getInstance().post(new KeyInputEvent(timer.getKeyCode()));
        // The tick lets the enabled modules act: the timer stops the clock and settings.visible
        // becomes true.
        EventBus.getInstance().post(new UpdateEvent());
        assertEquals(0.0F, game.timer.getSpeed(), "the timer module stops the game clock");
        assertTrue(game.settings.visible);

        EventBus.getInstance().post(new KeyInputEvent(timer.getKeyCode()));
        // Turning the timer off restores the clock speed at once, with no tick needed.
        assertEquals(1.0F, game.timer.getSpeed(), "and gives it back when turned off");
    }

    @Test
    void theModulesSettingsAreRegisteredAndFoundByName() {
        ModuleRegistry registry = ModuleRegistry.getInstance();
        registry.initModules();
        // Calling initModules twice must not register the settings twice, so the count stays at
        // 10.
        registry.initModules();

        assertEquals(10, registry.getAll().size(), "the ten settings the modules make, each once");
        Setting first = (Setting) registry.getAll().get(0);
        // The lookup ignores the surrounding spaces and the upper case and finds the same setting.
        assertSame(first, registry.findByName(" " + first.getName().toUpperCase() + " "));
    }
}
