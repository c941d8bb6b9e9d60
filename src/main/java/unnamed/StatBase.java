/*
 * id is fixed at construction and also serves as the toString text.
 */
package unnamed;

/** A statistic that a player's counters are kept under. */
public class StatBase {

	public final String id;

	public StatBase(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return id;
	}
}
