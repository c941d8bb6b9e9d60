/*
 * Adds only a constructor that passes the world on to Entity.
 */
package unnamed;

/** An entity kind that the server tracker follows at its own range and interval. */
public abstract class PoisonEffect extends Entity {

	public PoisonEffect(World2 world) {
		super(world);
	}
}
