package unnamed;

/** The fireball RenderManager draws with ScaledModelRenderer; its behaviour is not in the project. */
public class EntityLargeFireball extends MovingEntity {

	public EntityLargeFireball(World2 world) {
		super(world);
	}

	@Override
	public void onHitTarget(ChunkLink target) {
	}
}
