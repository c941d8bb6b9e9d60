package unnamed;

/** The creature a thrown snowball (HorseRenderer) hurts more than others; its behaviour is not in the project. */
public class ExplosiveEntity extends Creature3 {

	public ExplosiveEntity(World2 world) {
		super(world);
	}
}
