/*
 * Holds rendering settings that are set once in the constructor and exposed only through getters,
 * plus a static string decoder.
 */
package unnamed;

public final class RenderOptions {
	private boolean enabled;
	private boolean smooth;
	private boolean bright;
	private int count;
	private int size;
	private boolean hidden;
	private int[] values;
	// XORs the characters from the end with two alternating masks
	public static String decodeString(String input) {
		int length;
		int i = (length = input.length()) - 1;
		char[] out = new char[length];
		// Each loop pass fills two characters, last index first; the inner decrement and break
		// stop cleanly when the length is odd.
		for(int mask = 4 << 4 ^ (2 ^ 5); i >= 0; i--) {
			out[i] = (char) (input.charAt(i) ^ mask);
			if(!(--i >= 0)) {
				break;
			}
			out[i] = (char) (input.charAt(i) ^ (5 << 4 ^ (2 << 2 ^ 3)));
		}
		return new String(out);
	}
	public int getCount() {
		return count;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public int getSize() {
		return size;
	}
	public boolean isBright() {
		return bright;
	}
	/**
	 * Returns the array the constructor received, not a copy, so callers share it.
	 */
	public int[] getValues() {
		return values;
	}
	public boolean isSmooth() {
		return smooth;
	}
	public boolean isHidden() {
		return hidden;
	}
	public RenderOptions(int[] values, int count,
			int size,
			boolean enabled,
			boolean smooth,
			boolean bright,
			boolean hidden) {
		this.bright = bright;
		this.smooth = smooth;
		this.values = values;
		this.enabled = enabled;
		this.hidden = hidden;
		this.count = count;
		this.size = size;
	}
}
