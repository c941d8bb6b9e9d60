/*
 * write makes the stored table the caller's own array, not a copy of it.
 */
package unnamed;

/**
 * The colour table that SafeWriter loads from its image, kept apart from ColorLookup's.
 */
public final class Streams {

	private static int[] table = new int[65536];

	public static void write(final int[] table) {
		Streams.table = table;
	}
}
