/*
 * Holds the single shared StatBase leaveGame, created once at class load.
 */
package unnamed;

public class StatList {
	private static final String EMPTY = "";
	public static final StatBase leaveGame = new StatBase(EMPTY);
}
