package unnamed;

/**
 * Color lookup table indexed by two factors.
 */
public final class ColorLookup {

	/** Lookup table */
	private static int[] table = new int[65536];

	/**
	 * Sets the lookup table.
	 *
	 * @param table table to use for lookups
	 */
	public static void setTable(final int[] table) {
		ColorLookup.table = table;
	}

	public static void update(final int[] table) {
		setTable(table);
	}

	public static int getMaskA() {
		return 0x619961;
	}

	/**
	 * Returns a color from the lookup table.
	 *
	 * @param alpha first factor
	 * @param tmf second factor, multiplied by alpha
	 * @return color
	 */
	public static int lookup(double alpha, double tmf) {
		return table[((int) ((1.0 - alpha * tmf) * 0xFF)) << 8 | ((int) ((1.0 - alpha) * 0xFF))];
	}

	public static int getTickSpeedVariance(double alpha, double tmf) {
		return lookup(alpha, tmf);
	}

	public static int getMaskB() {
		return 0x48B518;
	}

	public static int getMaskC() {
		return 0x80A755;
	}
}
