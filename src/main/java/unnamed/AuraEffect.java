/*
 * Passes the world straight to Entity and adds nothing of its own.
 */
package unnamed;

/** An entity kind that the server tracker follows at its own range and interval. */
public abstract class AuraEffect extends Entity {

	public AuraEffect(World2 world) {
		super(world);
	}
}
