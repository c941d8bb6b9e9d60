/*
 * A fixed pair of name and criteria; without its own equals, Scoreboard's maps key on each
 * objective's identity.
 */
package unnamed;

/** A named objective of the scoreboard, counting by its criteria. */
public final class ScoreObjective {

	private final String name;
	private final ScoreCriteria criteria;

	public ScoreObjective(String name, ScoreCriteria criteria) {
		this.name = name;
		this.criteria = criteria;
	}

	public String getName() {
		return name;
	}

	public ScoreCriteria getCriteria() {
		return criteria;
	}
}
