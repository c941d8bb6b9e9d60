/*
 * Compares the team with the local player's team, returning false when either is missing.
 */
package unnamed;

public final class TeamUtil {

	/** Whether the team is the local player's own. */
	public static boolean isTeammate(Component2 team) {
		PlayerEntity player = GameContext.getInstance().player;
		return team != null && player != null && team.isAllowedTo(player.getTeam());
	}
}
