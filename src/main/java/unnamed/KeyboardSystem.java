/*
 * One shared instance whose initialize creates the LWJGL keyboard.
 */
package unnamed;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;

/** The keyboard of the display the applet (DisplaySetup) creates: made once the display is there. */
public final class KeyboardSystem {
    private static final KeyboardSystem INSTANCE = new KeyboardSystem();

    public static KeyboardSystem getInstance() {
        return INSTANCE;
    }

    public void initialize() throws LWJGLException {
        // The check makes a second initialize call do nothing instead of creating the keyboard
        // again.
        if (!Keyboard.isCreated()) {
            Keyboard.create();
        }
    }
}
