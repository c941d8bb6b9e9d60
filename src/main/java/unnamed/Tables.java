/*
 * A single helper that computes its value on every call, with no stored table.
 */
package unnamed;

/** Number tables of the tracker-module reader. */
public final class Tables {
	private Tables() {
	}

	/** The base-2 logarithm of a positive value in fixed point, with 15 bits after the point. */
	public static int lookup(int value) {
		// lookup(8): log 8 / log 2 = 3, times 32768 = 98304; lookup(1) is 0.
		return (int) Math.round(Math.log(value) / Math.log(2.0) * 32768.0);
	}
}
