package unnamed;

public final class Sounds {
	/** Registers a structure's pieces with ClassRegistry; which pieces is not in the project, so it registers none. */
	public static void registerAll() {
	}
}
