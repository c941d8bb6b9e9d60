/*
 * Reads a bar's progress from getX and its total from getY of Positioned, and getTask answers with
 * the source itself, so implementors supply only getName.
 */
package unnamed;

/**
 * A boss whose health the status bar shows (StatsSnapshot): its health, its full health, and the name on the bar.
 * The bosses (WanderingCreature, ShootingMob) give their health as x and their full health as y; their name is the
 * entity's.
 */
public interface ProgressSource extends Positioned {
	default float getProgress() {
		return getX();
	}

	default float getTotal() {
		return getY();
	}

	default ProgressSource getTask() {
		return this;
	}

	String getName();
}
