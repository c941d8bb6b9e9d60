/*
 * A Creature3 subtype that adds nothing beyond handing its world to the parent.
 */
package unnamed;

/** The small creature SmallModelRenderer draws at seven tenths of its size. */
public class SmallMob extends Creature3 {

	public SmallMob(World2 world) {
		super(world);
	}
}
