/*
 * Holds the player's name, the objective and a mutable value that starts at 0.
 */
package unnamed;

/** One player's points in one objective. */
public final class Score {

	private final String player;
	private final ScoreObjective objective;
	private int value;

	public Score(String player, ScoreObjective objective) {
		this.player = player;
		this.objective = objective;
	}

	public String getPlayer() {
		return player;
	}

	public ScoreObjective getObjective() {
		return objective;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Nothing bounds the value, so at Integer.MAX_VALUE it wraps to Integer.MIN_VALUE.
	 */
	public void increment() {
		++value;
	}
}
