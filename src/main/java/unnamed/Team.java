/*
 * Holds a name, a set of member names and two switches, both on by default; nothing here ties the
 * switches to membership.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/** A team of players: whether its members may hurt each other and see each other when invisible. */
public class Team {

	private final String name;
	/**
	 * Member names are kept unique, so adding one twice leaves a single entry.
	 */
	private final Set<String> members = new HashSet<String>();
	private boolean friendlyFire = true;
	private boolean seeFriendlyInvisibles = true;

	public Team(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Set<String> getMembers() {
		// Returns the live set, so callers add and remove members through it directly.
		return members;
	}

	/** Whether the other team is this one. */
	public boolean isAllowedTo(Team other) {
		// Reference comparison: two Team objects with the same name still count as different
		// teams.
		return other == this;
	}

	/** Whether members may hurt each other. */
	public boolean isAttackAllowed() {
		return friendlyFire;
	}

	public void setAttackAllowed(boolean friendlyFire) {
		this.friendlyFire = friendlyFire;
	}

	/** Whether members see each other when invisible. */
	public boolean isAllowed() {
		return seeFriendlyInvisibles;
	}

	public void setAllowed(boolean seeFriendlyInvisibles) {
		this.seeFriendlyInvisibles = seeFriendlyInvisibles;
	}
}
