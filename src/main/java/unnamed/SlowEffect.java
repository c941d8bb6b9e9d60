/*
 * An abstract Entity subtype whose constructor only passes the world upward.
 */
package unnamed;

/** An entity kind that the server tracker follows at its own range and interval. */
public abstract class SlowEffect extends Entity {

	public SlowEffect(World2 world) {
		super(world);
	}
}
