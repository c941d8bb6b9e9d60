package unnamed;

/** The entity RenderManager registers a renderer for; its behaviour is not in the project. */
public class EntityWitherSkull extends MovingEntity {

	private boolean critical;

	public EntityWitherSkull(World2 world) {
		super(world);
	}

	public EntityWitherSkull(World2 world, Creature3 shooter, double velocityX, double velocityY, double velocityZ) {
		super(world, shooter, velocityX, velocityY, velocityZ);
	}

	public void setCritical(boolean critical) {
		this.critical = critical;
	}

	/** The flag the wither sets on some skulls, which its renderer draws with the second texture. */
	public boolean isHidden() {
		return this.critical;
	}

	@Override
	public void onHitTarget(ChunkLink target) {
	}
}
