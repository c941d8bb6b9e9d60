/*
 * getModes returns values(), which is a new array on each call. getIndex returns the ordinal:
 * RESPAWN 0, REQUEST_STATS 1, OPEN_INVENTORY 2.
 */
package unnamed;

/** What a client asks the server for in a status packet. */
public enum SettingMode {
	RESPAWN,
	REQUEST_STATS,
	OPEN_INVENTORY;

	public static SettingMode[] getModes() {
		return values();
	}

	public static int getIndex(SettingMode mode) {
		return mode.ordinal();
	}
}
