/*
 * Each fading kind carries its number for the sound system.
 */
package unnamed;

/** How a sound fades with distance: not at all (heard the same everywhere), or with the distance from where it plays. */
public enum AlienLevelHelper {
	NONE(0),
	POSITIONED(2);

	/**
	 * An alias, not a third constant: GLOBAL == NONE holds.
	 */
	public static final AlienLevelHelper GLOBAL = NONE;
	private final int type;

	AlienLevelHelper(int type) {
		this.type = type;
	}

	/** The sound system's number for the fading. */
	public int getTypeInt() {
		return type;
	}
}
