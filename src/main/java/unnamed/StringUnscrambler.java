/*
 * Static string helpers: unscramble XORs characters with two alternating masks, while decode and
 * xorDecodeAlt return their input unchanged.
 */
package unnamed;

public abstract class StringUnscrambler {

	public static String unscramble(String encoded) {
		int mask1 = 3;
		int mask2 = 2 ^ 5;
		mask1 = mask1 << 3;
		mask2 = mask2 << 3;
		mask1 = mask1 | 1;
		mask2 = mask2 | 4;
		char[] decoded = new char[encoded.length()];
		// The masks end up as 25 and 60; walking back from the end, the last character uses 25,
		// the one before it 60, and so on.
		for (int i = encoded.length() - 1; i >= 0; i--) {
			decoded[i] = (char) (encoded.charAt(i) ^ mask1);
			i--;
			if (i >= 0) {
				decoded[i] = (char) (encoded.charAt(i) ^ mask2);
			} else {
				break;
			}
		}
		return new String(decoded);
	}

	public static String decode(String text) {
		return text;
	}

	public static String xorDecodeAlt(String text) {
		return text;
	}
}
