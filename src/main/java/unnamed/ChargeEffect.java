/*
 * Abstract entity base whose only constructor passes the world straight on to Entity.
 */
package unnamed;

/** An entity kind that the server tracker follows at its own range and interval. */
public abstract class ChargeEffect extends Entity {

	public ChargeEffect(World2 world) {
		super(world);
	}
}
