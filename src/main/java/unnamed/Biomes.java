package unnamed;

public final class Biomes {
	/** Registers a structure's pieces with ClassRegistry; which pieces is not in the project, so it registers none. */
	public static void registerAll() {
	}
}
