/*
 * Wraps LWJGL mouse control: grabMouse captures the cursor and zeroes the stored movement,
 * updateDeltas copies the movement since LWJGL's previous read into deltaX and deltaY, and
 * recenterCursor moves the pointer to the middle of the display and releases it.
 */
package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

public final class MouseHelper
{

    public int deltaX;
    public int deltaY;
	
	private static final String EMPTY = "";

    public MouseHelper()
    {
    }

    public void recenterCursor()
    {
        Mouse.setCursorPosition(
			Display.getWidth() / 2,
			Display.getHeight() / 2);
        Mouse.setGrabbed(false);
    }

    public void grabMouse()
    {
        Mouse.setGrabbed(true);
        deltaX = 0;
        deltaY = 0;
    }

    public void updateDeltas()
    {
        deltaX = Mouse.getDX();
        deltaY = Mouse.getDY();
    }
	
	
	/**
	 * XORs characters from the end backwards, alternating between the second and the first key.
	 */
	public static String decryptString(String encrypted) {
        char[] out = new char[encrypted.length()];
        int hex1 = 1 << 3 ^ 4;
        int hex2 = 4 << 3 ^ 4;
        for (int i = encrypted.length() - 1; i >= 0; i--) {
            out[i] = (char) (encrypted.charAt(i--) ^ hex2);
            if (i < 0) {
                break;
            }
            out[i] = (char) (encrypted.charAt(i) ^ hex1);
        }
        return new String(out);
    }
}
