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
		if (owner.getNavigator().noPath()) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public boolean isAlive() {
		if (owner.hasFinishedPath()) {
			return false;
		} else {
			PathResult target;
			PathPoint point;
			
			point = owner.getCurrentPathPoint();
			target = PathFinder2.findPath(owner, 16, 7, owner.world.getVectorPool().getBiomeAt(point.x, point.y, point.z));

			if (target == null) {
				return false;
			} else {
				x = target.posX;
				y = target.posY;
				z = target.posZ;
				return true;
			}
		}
	}

	@Override
	public void onStart() {
		owner.getNavigator().setPath(x, y, z, speed);
	}
}
