/*
 * Drives PlayerMover.update with keys marked as held through RegistryEntry3.setActive, then reads
 * forward, strafe, jump and active. Both tests put fresh GameSettings on the shared GameContext
 * and build a mover from them. The key marks are global, so each test sets them back to false
 * before it ends.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

// The client's part, done by hand: the keyboard handler marks the keys held, and each tick asks the mover for its input.
class EntitiesKeyboardMovementTest {

    @Test
    void heldKeysGiveTheMovementInput() {
        GameContext game = GameContext.getInstance();
        game.settings = new GameSettings();
        PlayerMover mover = new PlayerMover(game.settings);
        // W gives forward +1, A gives strafe +1, and space sets jump.
        RegistryEntry3.setActive(Keyboard.KEY_W, true);
        RegistryEntry3.setActive(Keyboard.KEY_A, true);
        RegistryEntry3.setActive(Keyboard.KEY_SPACE, true);
        mover.update();
        assertEquals(1.0F, mover.forward);
        assertEquals(1.0F, mover.strafe);
        assertTrue(mover.jump);
        // Without the sprint key, active stays false and forward is unscaled.
        assertFalse(mover.active);

        RegistryEntry3.setActive(Keyboard.KEY_W, false);
        RegistryEntry3.setActive(Keyboard.KEY_A, false);
        RegistryEntry3.setActive(Keyboard.KEY_SPACE, false);
        mover.update();
        assertEquals(0.0F, mover.forward, "the input is cleared each tick");
        assertEquals(0.0F, mover.strafe);
        assertFalse(mover.jump);
    }

    @Test
    void theSprintKeyScalesTheInputUnlessTheSpeedModuleIsOn() {
        ModuleRegistry registry = ModuleRegistry.getInstance();
        // The modules must exist before findByClass can return the speed module below.
        registry.initModules();
        GameContext game = GameContext.getInstance();
        game.settings = new GameSettings();
        PlayerMover mover = new PlayerMover(game.settings);
        RegistryEntry3.setActive(Keyboard.KEY_W, true);
        RegistryEntry3.setActive(Keyboard.KEY_LCONTROL, true);
        try {
            mover.update();
            assertTrue(mover.active);
            // Holding left control sets active and scales forward from 1.0 to 0.3.
            assertEquals(0.3F, mover.forward, 0.0001F);

            registry.findByClass(SpeedModule.class).setEnabledState(true);
            mover.update();
            // With the speed module on, the same held keys leave active false and forward at its
            // full 1.0.
            assertFalse(mover.active);
            assertEquals(1.0F, mover.forward);
        } finally {
            // Runs even when an assertion fails, so the module state and the global key marks do
            // not carry into other tests.
            registry.findByClass(SpeedModule.class).setEnabledState(false);
            RegistryEntry3.setActive(Keyboard.KEY_W, false);
            RegistryEntry3.setActive(Keyboard.KEY_LCONTROL, false);
        }
    }
}
