/*
 * Three final ints set once by the constructor. There is also a mutable killStat, which the
 * constructor leaves null, so readers must allow for null until it is assigned.
 */
package unnamed;

/**
 * A spawn egg's entry in the entity list: the id of the entity it spawns and the egg's two colours.
 */
public class EggInfo {
	public final int entityId;
	public final int primaryColor;
	public final int secondaryColor;
	public StatBase killStat;

	public EggInfo(int entityId, int primaryColor, int secondaryColor) {
		this.entityId = entityId;
		this.primaryColor = primaryColor;
		this.secondaryColor = secondaryColor;
	}
}
