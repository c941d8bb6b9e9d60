/*
 * Passes the world straight to Entity and adds no state or behaviour of its own.
 */
package unnamed;

/** Base of the weather-effect entities (the lightning bolt), which the world keeps in a list of their own. */
public abstract class AbstractCommandHandler extends Entity {

	public AbstractCommandHandler(World2 world) {
		super(world);
	}
}
