/*
 * The three shared criteria are built from the same EMPTY constant, so they differ only by
 * identity, which Scoreboard's getObjectivesFor compares.
 */
package unnamed;

/** What an objective counts. */
public final class ScoreCriteria {

	private static final String EMPTY = "";
	public static final ScoreCriteria dummy = new ScoreCriteria(EMPTY);
	public static final ScoreCriteria totalKills = new ScoreCriteria(EMPTY);
	public static final ScoreCriteria playerKills = new ScoreCriteria(EMPTY);
	private final String name;

	public ScoreCriteria(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
