/*
 * An exception that carries only a message. It also holds two static string helpers: xorDecode,
 * which walks from the last character back, and unscramble, which returns its input unchanged.
 */
package unnamed;

public final class StringTableB extends Exception {

	private static final String EMPTY = "";

	public StringTableB(final String message) {
		super(message);
	}

	/** Decodes a string obfuscated by XOR with two alternating keys. */
	public static String xorDecode(final String s) {
		final char[] c = new char[s.length()];
		// Each pass handles two characters; for odd lengths the break ends the loop after the
		// first character.
		for (int i = c.length-1; i >= 0; --i) {
			c[i] = (char)(s.charAt(i--) ^ (4 << 4 ^ 3));
			if (i < 0)
				break;
			c[i] = (char)(s.charAt(i) ^ ((2 ^ 5) << 4 ^ 5));
		}
		return new String(c);
	}
	
	public static String unscramble(String text) {
		return text;
	}
}
