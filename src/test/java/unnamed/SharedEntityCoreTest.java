/*
 * Covers weighted random choice, scoreboard objectives and teams, and difficulty lookup by id.
 * Each test builds its own Scoreboard or entry list, and the draw loop uses a fixed seed so its
 * count is repeatable.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

class SharedEntityCoreTest {

	@Test
	void weightedDrawFallsOnTheEntryWhoseWeightHoldsTheValue() {
		WeightedEntry light = new WeightedEntry(1);
		WeightedEntry heavy = new WeightedEntry(9);
		List<WeightedEntry> entries = Arrays.asList(light, heavy);
		assertEquals(10, WeightedRandom.getTotalWeight(entries));
		// With weights 1 and 9 the values 0 to 9 split into light's single slot 0 and heavy's
		// slots 1 to 9.
		assertSame(light, WeightedRandom.getItem(entries, 0));
		assertSame(heavy, WeightedRandom.getItem(entries, 1));
		assertSame(heavy, WeightedRandom.getItem(entries, 9));
		int heavyDraws = 0;
		Random random = new Random(1);
		for (int i = 0; i < 1000; ++i) {
			if (WeightedRandom.getRandomItem(random, entries) == heavy) {
				++heavyDraws;
			}
		}
		// Heavy holds 9 of the 10 weight units, so about 900 of 1000 draws are expected; the
		// window from 850 to 950 allows for the seeded spread.
		assertTrue(heavyDraws > 850 && heavyDraws < 950, "heavy drawn " + heavyDraws + " times in 1000");
		// A list whose total weight is zero has nothing to draw from and is refused.
		assertThrows(IllegalArgumentException.class, () -> WeightedRandom.getRandomItem(random, Arrays.asList(new WeightedEntry(0))));
	}

	@Test
	void killsCountInEveryObjectiveOfTheirCriteria() {
		Scoreboard scoreboard = new Scoreboard();
		ScoreObjective kills = scoreboard.addObjective("kills", ScoreCriteria.totalKills);
		scoreboard.addObjective("other", ScoreCriteria.dummy);
		for (ScoreObjective objective : scoreboard.getObjectivesFor(ScoreCriteria.totalKills)) {
			scoreboard.getPlayerScore("alex", objective).increment();
		}
		// The loop already gave alex one point in every totalKills objective, kills among them, so
		// this increment brings the value to 2 while alex stays the only scored player.
		scoreboard.getPlayerScore("alex", kills).increment();
		assertEquals(2, scoreboard.getPlayerScore("alex", kills).getValue());
		assertEquals(1, scoreboard.getScores(kills).size());
		// Objective names must be unique whatever the criteria, so reusing kills throws.
		assertThrows(IllegalArgumentException.class, () -> scoreboard.addObjective("kills", ScoreCriteria.dummy));
	}

	@Test
	void aPlayerIsInOneTeamAndTeammatesMayNotHurtEachOtherWithoutFriendlyFire() {
		Scoreboard scoreboard = new Scoreboard();
		Team red = scoreboard.createTeam("red");
		Team blue = scoreboard.createTeam("blue");
		scoreboard.addPlayerToTeam("alex", red);
		scoreboard.addPlayerToTeam("alex", blue);
		// Joining blue takes alex out of red; getCombatTracker answers the player's current team,
		// and null for a player in no team.
		assertSame(blue, scoreboard.getCombatTracker("alex"));
		assertFalse(red.getMembers().contains("alex"));
		assertNull(scoreboard.getCombatTracker("sam"));
		assertTrue(blue.isAllowedTo(blue));
		assertFalse(blue.isAllowedTo(red));
		blue.setAttackAllowed(false);
		assertFalse(blue.isAttackAllowed());
	}

	@Test
	void difficultyIdsCountRoundTheFour() {
		assertSame(Difficulty.HARD, Difficulty.byId(3));
		// Ids wrap around the four difficulties, so 4 comes back to PEACEFUL.
		assertSame(Difficulty.PEACEFUL, Difficulty.byId(4));
		assertSame(Difficulty.peaceful, Difficulty.PEACEFUL);
	}
}
