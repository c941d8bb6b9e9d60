/*
 * Three chat modes whose index is their ordinal; getMode wraps any int, so -1 gives HIDDEN.
 */
package unnamed;

public enum ChatVisibility {
	FULL,
	LIMITED,
	HIDDEN;

	public int getIndex() {
		return ordinal();
	}

	public static ChatVisibility getMode(int index) {
		return values()[Math.floorMod(index, values().length)];
	}
}
