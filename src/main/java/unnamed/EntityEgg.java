/*
 * An Entity with an empty init and empty NBT read and write. It sets up and saves no state of its
 * own.
 */
package unnamed;

/** The entity RenderManager registers a renderer for; its behaviour is not in the project. */
public class EntityEgg extends Entity {

	public EntityEgg(World2 world) {
		super(world);
	}

	@Override
	protected void entityInit() {
	}

	@Override
	protected void writeEntityToNBT(CompoundTag tag) {
	}

	@Override
	protected void readEntityFromNBT(CompoundTag tag) {
	}
}
