/*
 * AI task moving an entity toward the creature from its getOwner. isAlive starts it once that
 * creature is at least range away, and isActive keeps it running while a path exists and the gap
 * exceeds attackRange. postRender re-paths every 10 calls and teleports near the target when no
 * path is found.
 */
package unnamed;

public final class TargetChaseTask extends ParticleBase {

	private EntityBase owner;
	public World2 world;
	private MapAgent navigator;
	private double speed;
	public float range;
	public float attackRange;
	private int cooldown;
	private boolean wasAggressive;

	private Creature3 target;

	public TargetChaseTask(final EntityBase entity, final double speed, final float range, final float findRange) {
		owner = entity;
		world = entity.world;
		this.speed = speed;
		navigator = entity.getNavigator();
		this.range = range;
		attackRange = findRange;
		setLayer(3);
	}

	@Override
	public boolean isActive() {
		return navigator.hasPath() && owner.getDistanceSq(target) > attackRange * attackRange && !owner.isDead();
	}

	@Override
	public boolean isAlive() {
		final Creature3 target = owner.getOwner();
		if (target == null) {
			return false;
		}
		else if (owner.isDead()) {
			return false;
		}
		else if (owner.getDistanceSq(target) < range * range) {
			// Squared distances avoid a square root: with range 10, anything under 100 squared
			// units away does not start the task.
			return false;
		}
		else {
			this.target = target;
			return true;
		}
	}

	@Override
	public void onStart() {
		cooldown = 0;
		// The running flag is saved here and restored in onFinish.
		wasAggressive = owner.getNavigator().isRunning();
		owner.getNavigator().setRunning(false);
	}

	@Override
	public void onFinish() {
		target = null;
		navigator.stopPath();
		owner.getNavigator().setRunning(wasAggressive);
	}

	@Override
	public void postRender() {
		owner.getLookHelper().lookAt(target, 10.0F, owner.getHeightOffset());
		// cooldown starts at 0, so the first call drops it to -1 and acts at once.
		if (owner.isDead() || --cooldown > 0) {
			return;
		}
		cooldown = 10;
		// Teleport only when moveTo fails, the owner is out of water and is at least 12 blocks
		// away (144 squared).
		if (!navigator.moveTo(target, speed) && !owner.isInWater() && owner.getDistanceSq(target) >= 144.0) {
			final int tx = FastMath.floorToInt(target.posX) - 2;
			final int tz = FastMath.floorToInt(target.posZ) - 2;
			final int ty = FastMath.floorToInt(target.boundingBox.minY);
			// Look for a free spot on the edge of a 5x5 area around the target
			for (int iz = 0; iz <= 4; ) {
				for (int ix = 0; ix <= 4; ) {
					// Only border cells of the 5x5 grid count. They need a solid block below and
					// no solid block at foot level or just above, and the first match in iz, ix
					// order wins.
					if ((iz < 1 || ix < 1 || iz > 3 || ix > 3) && World2.isSolidAt(world, tx + iz, ty - 1, tz + ix) && !world.getBlockAt(tx + iz, ty, tz + ix).isSolid() && !world.getBlockAt(tx + iz, ty + 1, tz + ix).isSolid()) {
						owner.setPositionAndRotation(tx + iz + 0.5F, ty, tz + ix + 0.5F, owner.rotationYaw, owner.rotationPitch);
						navigator.stopPath();
						return;
					}
					++ix;
				}
				++iz;
			}
		}
	}
}
