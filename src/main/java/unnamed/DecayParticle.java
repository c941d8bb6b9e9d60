/*
 * On any hit it removes itself, but only where world.isRemote is false.
 */
package unnamed;

public final class DecayParticle extends AbstractThrowable {
	public DecayParticle(World2 world, PlayerEntity thrower) {
		super(world, thrower);
	}

	@Override
	public void onHit(ChunkLink hit) {
		if (!this.world.isRemote) {
			this.kill();
		}
	}
}
