/*
 * Drives the static key-binding table the way the input loop does. Presses are counted per key
 * code, and each consumePending call takes one. A rebinding reaches the table after reloadRegistry
 * rebuilds it. The finally block restores the jump key and reloads, so the shared static table
 * does not carry J into other tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** Key bindings (RegistryEntry3) as the client's input loop and controls screen drive them. */
class DataKeyBindingsTest {
    @Test
    void pressesWaitUntilConsumedARebindHoldsAfterTheReloadAndResetClearsAll() {
        RegistryEntry3 jump = new GameSettings().jumpKey;
        try {
            RegistryEntry3.incrementPending(Keyboard.KEY_SPACE);
            RegistryEntry3.incrementPending(Keyboard.KEY_SPACE);
            assertTrue(jump.consumePending());
            assertTrue(jump.consumePending());
            assertFalse(jump.consumePending());

            // The new key takes effect through the table rebuilt by reloadRegistry, after which a
            // space press no longer counts toward jump.
            jump.setSlot(Keyboard.KEY_J);
            RegistryEntry3.reloadRegistry();
            RegistryEntry3.incrementPending(Keyboard.KEY_SPACE);
            assertFalse(jump.consumePending(), "the old key no longer reaches it");
            RegistryEntry3.incrementPending(Keyboard.KEY_J);
            RegistryEntry3.setActive(Keyboard.KEY_J, true);
            assertTrue(jump.isActive());

            // resetAllPending clears both the press queued on J and the held state set just above.
            RegistryEntry3.resetAllPending();
            assertFalse(jump.isActive());
            assertFalse(jump.consumePending());
        } finally {
            jump.setSlot(Keyboard.KEY_SPACE);
            RegistryEntry3.reloadRegistry();
        }
    }
}
