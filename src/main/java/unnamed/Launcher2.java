/*
 * Starts a game window for a connection handler at a given size and mode, and also carries an XOR
 * string decoder.
 */
package unnamed;

public final class Launcher2 {
    
	public static void launch(final ConnectionHandler manager, final int width, final int height, final boolean fullscreen) {
		try {
			final GameWindow window = new GameWindow(manager, width, height, fullscreen);
			window.start();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
	// Decodes a string by XOR-ing its characters from the end, alternating two keys.
	public static String decodeString(String string)
    {
        int length = string.length();
        char[] pair = new char[length];
        // Evaluates to 64 ^ 6 = 70, and key1 to 56 ^ 1 = 57, since shifts bind tighter than XOR.
        int key2 = 4 << 4 ^ 3 << 1;
        int key1 = (2 ^ 5) << 3 ^ 1;
        int index = length - 1;
        while (index >= 0)
        {
            pair[index] = (char) (string.charAt(index) ^ key1);
            index--;
            if (index < 0)
                break;
            pair[index] = (char) (string.charAt(index) ^ key2);
            index--;
        }
        return new String(pair);
    }
}
