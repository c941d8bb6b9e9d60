/*
 * A thrown object that, in a non-remote world, kills itself on any hit.
 */
package unnamed;

public final class ItemConsumeEffect extends AbstractThrowable {
	public ItemConsumeEffect(World2 world, PlayerEntity thrower) {
		super(world, thrower);
	}

	public void onHit(ChunkLink hit) {
		if (!this.world.isRemote) {
			this.kill();
		}
	}
}
