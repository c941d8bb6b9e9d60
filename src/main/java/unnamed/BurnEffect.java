/*
 * Declares an abstract Entity subtype whose constructor only passes the world to Entity.
 */
package unnamed;

/** An entity kind that the server tracker follows at its own range and interval. */
public abstract class BurnEffect extends Entity {

	public BurnEffect(World2 world) {
		super(world);
	}
}
