/*
 * Abstract and adds nothing to Entity; its one constructor passes the world to Entity.
 */
package unnamed;

/** An entity kind that the server tracker follows at its own range and interval. */
public abstract class FreezeEffect extends Entity {

	public FreezeEffect(World2 world) {
		super(world);
	}
}
