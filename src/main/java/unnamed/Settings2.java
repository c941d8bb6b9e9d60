package unnamed;

/**
 * Holds four public display settings and a tick that does nothing, plus a string decoder.
 */
public class Settings2 {
	private static final String EMPTY = "";
	public float scale;
	public boolean visible;
	public float alpha;
	public boolean enabled;

	public void tick() {
	}

	public static String decodeString(String arg) {
		int a = 5 << 3 ^ 2;
		int d = arg.length();
		char[] cs = new char[d];
		int y = 2 ^ 5;
		int u = d - 1;
		int i = 2 << 3 ^ 4;
		// Working backwards from the last character, characters are XORed alternately with 20 (i)
		// and 7 (y).
		while (u >= 0) {
			cs[u] = (char) (arg.charAt(u) ^ i);
			u--;
			if (u < 0) {
				break;
			}
			cs[u] = (char) (arg.charAt(u) ^ y);
			u--;
		}
		return new String(cs);
	}
}
