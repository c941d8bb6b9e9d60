/*
 * The constructor hands the world to Creature3 and adds nothing else.
 */
package unnamed;

/** The animal that the untamed dog hunts (its target goal names it by class); no file holds its behaviour. */
public class PreyEntity extends Creature3 {

	public PreyEntity(World2 world) {
		super(world);
	}
}
