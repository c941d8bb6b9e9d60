/*
 * AI task that moves its owner away from a nearby target. isAlive picks the target, finds a
 * destination away from it and builds a path, returning true only when all of these succeed;
 * onStart then hands that path to the navigator at farSpeed. While running, postRender switches
 * between near and far speed by distance, isActive holds while the navigator still has a path, and
 * onFinish clears the target.
 */
package unnamed;

import java.util.List;

public final class TargetSelector extends ParticleBase {
	// Accepts living entities that the owner can currently see
	public final EntityFilter targetFilter = new EntityFilter() {
		private static final String EMPTY = "";

		@Override
		public boolean test(Entity entity) {
			if (entity.isAlive()
					&& TargetSelector.this.owner.getSenses().canSee(entity)) {
				return true;
			}
			return false;
		}
	};
	private Entity target;
	private static final String EMPTY = "";
	private float range;
	private double nearSpeed;
	private Class targetClass;
	private PathResult path;
	private AbstractCreatureEntity owner;
	private double farSpeed;
	private MapAgent navigator;

	@Override
	public boolean isActive() {
		if (this.navigator.noPath()) {
			return false;
		}
		return true;
	}

	@Override
	public void onStart() {
		this.navigator.setPath(this.path, this.farSpeed);
	}

	public TargetSelector(AbstractCreatureEntity e, Class target, float range, double mvSpeed, double mvSpeed2) {
		this.owner = e;
		this.targetClass = target;
		this.range = range;
		this.farSpeed = mvSpeed;
		this.nearSpeed = mvSpeed2;
		// The navigator is cached here, while postRender asks the owner for its navigator again.
		this.navigator = e.getNavigator();
		this.setMutexBits(1);
	}

	@Override
	public void postRender() {
		// Within 7 blocks of the target the owner switches to the near speed
		if (this.owner.getDistanceSqToEntity(this.target) < 49.0) {
			this.owner.getNavigator().setSpeed(this.nearSpeed);
			return;
		}
		this.owner.getNavigator().setSpeed(this.farSpeed);
	}

	@Override
	public boolean isAlive() {
		// Players are found as the closest within range, and never for a tamed owner; other
		// classes take the first entity that passes targetFilter in a box widened by range
		// horizontally and by 3 vertically.
		if (this.targetClass == PlayerEntity.class) {
			if (this.owner instanceof TameableEntity && ((TameableEntity) this.owner).isTamed()) {
				return false;
			}
			this.target = this.owner.world.getClosestPlayer(this.owner, this.range);
			if (this.target == null) {
				return false;
			}
		} else {
			List list;
			if ((list = this.owner.world.selectEntitiesWithinAABB(this.targetClass,
					this.owner.boundingBox.expand(this.range, 3.0, this.range), this.targetFilter)).isEmpty()) {
				return false;
			}
			this.target = (Entity) list.get(0);
		}
		Vec3 destination;
		if ((destination = PathFinder2.findAwayFrom(this.owner, 16, 7,
				this.owner.world.getVectorPool().create(this.target.posX, this.target.posY, this.target.posZ))) == null) {
			return false;
		}
		// Only move to positions that are not closer to the target than the owner already is
		if (this.target.getDistanceSq(destination.x, destination.y, destination.z) < this.target.getDistanceSqToEntity(this.owner)) {
			return false;
		}
		this.path = this.navigator.getPathToPos(destination.x, destination.y, destination.z);
		if (this.path == null) {
			return false;
		}
		// Rejects paths that end short of the chosen destination.
		return this.path.isDestinationSame(destination);
	}

	@Override
	public void onFinish() {
		this.target = null;
	}
 }
