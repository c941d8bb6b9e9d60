/*
 * Holds the achievement stats as static constants, each a StatBase made once when the class loads
 * and shared by every caller that awards it.
 */
package unnamed;

/** The achievements that the game code awards. */
public final class Achievements {

	private static final String EMPTY = "";
	public static final StatBase OPEN_INVENTORY = new StatBase(EMPTY);
	public static final StatBase LONG_SHOT = new StatBase(EMPTY);
	public static final StatBase killMonster = new StatBase(EMPTY);
	public static final StatBase overkill = new StatBase(EMPTY);
	public static final StatBase railJourney = new StatBase(EMPTY);
	public static final StatBase ITEM_GIVEN = new StatBase(EMPTY);
	public static final StatBase MOB_NOTICE = new StatBase(EMPTY);
	public static final StatBase summoned = new StatBase(EMPTY);
}
