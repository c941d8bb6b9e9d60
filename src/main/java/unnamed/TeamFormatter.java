/*
 * A single static method that wraps a name in the team's two affixes, or leaves it alone when the
 * team is null.
 */
package unnamed;

/** Writes a player's name as its team shows it: the team's prefix, the name, the team's suffix. */
public final class TeamFormatter {

	public static String getPlayerInfo(Component2 team, String name) {
		// getTooltip supplies the text placed before the name.
		return team == null ? name : team.getTooltip() + name + team.getSuffix();
	}
}
