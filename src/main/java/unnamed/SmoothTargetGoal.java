/*
 * Walks a mob toward its target position while it is out of attack range. isAlive asks the path
 * finder for a reachable point near that position and stores it in x, y and z, onStart sends the
 * navigator there, and isActive keeps the goal running until the navigator runs out of path.
 */
package unnamed;

public final class SmoothTargetGoal extends ParticleBase {
	private static final String EMPTY = "";
	
	private AbstractCreatureEntity owner;
	private double x, y, z, speed;

	public SmoothTargetGoal(final AbstractCreatureEntity owner, final double speed) {
		this.owner = owner;
		this.speed = speed;
		setMutexBits(1);
	}

	@Override
	public boolean isActive() {
		// The goal ends as soon as the navigator has no path left, whether it arrived or gave up.
		if (owner.getNavigator().noPath()) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public boolean isAlive() {
		if (owner.isInAttackRange()) {
			return false;
		} else {
			Vec3 target;
			Point3D point;
			
			point = owner.getTargetPos();
			target = PathFinder2.findPath(owner, 16, 7, owner.world.getVectorPool().create(point.x, point.y, point.z));

			// No point found means nothing to walk to, so the goal does not start and the old x,
			// y, z are left unused.
			if (target == null) {
				return false;
			} else {
				x = target.x;
				y = target.y;
				z = target.z;
				return true;
			}
		}
	}

	@Override
	public void onStart() {
		owner.getNavigator().tryMoveTo(x, y, z, speed);
	}
}
