/*
 * A Material whose removeProfiles runs the base behaviour first and then lowers the creature's
 * health to its maximum whenever it ends up above it.
 */
package unnamed;

public final class BoundedStep extends Material {

	public BoundedStep(int index, boolean opaque, int textureIndex) {
		super(index, opaque, textureIndex);
	}

	private static final String EMPTY_STRING = "";

	@Override
	public void removeProfiles(Creature3 creature, AbstractRegistry activeItem, int face) {
		super.removeProfiles(creature, activeItem, face);
		if (creature.getHealth() > creature.getMaxHealth())
			creature.setHealth(creature.getMaxHealth());
	}
}
