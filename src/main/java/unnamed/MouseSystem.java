/*
 * Holds one eagerly built instance. Its initialize creates the LWJGL mouse only when none exists
 * yet, so repeat calls do nothing and only Mouse.create can throw.
 */
package unnamed;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Mouse;

/** The mouse of the display the applet (DisplaySetup) creates: made once the display is there. */
public final class MouseSystem {
    private static final MouseSystem INSTANCE = new MouseSystem();

    public static MouseSystem getInstance() {
        return INSTANCE;
    }

    public void initialize() throws LWJGLException {
        if (!Mouse.isCreated()) {
            Mouse.create();
        }
    }
}
