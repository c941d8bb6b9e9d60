/*
 * Abstract and empty: its constructor only passes the world up to Entity.
 */
package unnamed;

/** An entity kind that the server tracker follows at its own range and interval. */
public abstract class HasteEffect extends Entity {

	public HasteEffect(World2 world) {
		super(world);
	}
}
