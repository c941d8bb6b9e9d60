/*
 * Keeps objectives under unique names in creation order, each objective's scores by player, three
 * display slots, and teams with a player-to-team index. Scores and their per-objective maps are
 * made the first time they are asked for. Objectives and teams refuse duplicate names with
 * IllegalArgumentException, and addPlayerToTeam keeps teamByPlayer in step with each team's member
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The world's objectives, the players' scores in them, the three display slots, and the teams. */
public class Scoreboard {

	private final Map<String, ScoreObjective> objectives = new LinkedHashMap<String, ScoreObjective>();
	/**
	 * An objective has no entry here until a score is first asked for in it.
	 */
	private final Map<ScoreObjective, Map<String, Score>> scores = new HashMap<ScoreObjective, Map<String, Score>>();
	/**
	 * Indexes 0 to 2; any other index makes getSlot or setSlot throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private final ScoreObjective[] slots = new ScoreObjective[3];
	private final Map<String, Team> teams = new HashMap<String, Team>();
	/**
	 * Gives each player at most one team, matching that team's own member list.
	 */
	private final Map<String, Team> teamByPlayer = new HashMap<String, Team>();

	public ScoreObjective addObjective(String name, ScoreCriteria criteria) {
		if (objectives.containsKey(name)) {
			throw new IllegalArgumentException("An objective with the name '" + name + "' already exists");
		}
		ScoreObjective objective = new ScoreObjective(name, criteria);
		objectives.put(name, objective);
		return objective;
	}

	public ScoreObjective getObjective(String name) {
		return objectives.get(name);
	}

	public Collection<ScoreObjective> getObjectives() {
		// A live view, so objectives added later appear in it.
		return objectives.values();
	}

	public Collection<ScoreObjective> getObjectivesFor(ScoreCriteria criteria) {
		List<ScoreObjective> result = new ArrayList<ScoreObjective>();
		for (ScoreObjective objective : objectives.values()) {
			// Compared by identity, so only the same ScoreCriteria instance matches, not another
			// one with an equal name.
			if (objective.getCriteria() == criteria) {
				result.add(objective);
			}
		}
		return result;
	}

	/** The player's score in the objective, made at 0 the first time it is asked for. */
	public Score getPlayerScore(String player, ScoreObjective objective) {
		Map<String, Score> byPlayer = scores.get(objective);
		if (byPlayer == null) {
			byPlayer = new LinkedHashMap<String, Score>();
			scores.put(objective, byPlayer);
		}
		Score score = byPlayer.get(player);
		if (score == null) {
			score = new Score(player, objective);
			byPlayer.put(player, score);
		}
		return score;
	}

	public Collection<Score> getScores(ScoreObjective objective) {
		Map<String, Score> byPlayer = scores.get(objective);
		// With no scores yet a new empty list comes back; otherwise a live view of the scores in
		// the order players were first asked for.
		return byPlayer == null ? new ArrayList<Score>() : byPlayer.values();
	}

	public ScoreObjective getSlot(int slot) {
		return slots[slot];
	}

	public void setSlot(int slot, ScoreObjective objective) {
		// Any objective, or null to clear the slot, is accepted, whether or not it was added here.
		slots[slot] = objective;
	}

	public Team createTeam(String name) {
		if (teams.containsKey(name)) {
			throw new IllegalArgumentException("A team with the name '" + name + "' already exists");
		}
		Team team = new Team(name);
		teams.put(name, team);
		return team;
	}

	/** Puts the player in the team, out of any team it was in. */
	public void addPlayerToTeam(String player, Team team) {
		// put returns the team the player was in before, so the player leaves it first; re-adding
		// a player to the same team removes the name and then adds it again.
		Team old = teamByPlayer.put(player, team);
		if (old != null) {
			old.getMembers().remove(player);
		}
		team.getMembers().add(player);
	}

	/** The player's team, or null. */
	public Team getCombatTracker(String player) {
		return teamByPlayer.get(player);
	}
}
