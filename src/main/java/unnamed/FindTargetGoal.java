/*
 * Chooses an attack target from the entity's flock: isAlive stores a reachable candidate in
 * entityToAttack, which onStart then sets as the entity's target, so isAlive must run first.
 */
package unnamed;

public final class FindTargetGoal extends AbstractPathValidator {
	public HostileMobEntity2 target;
	public Creature3 entityToAttack;
	public FindTargetGoal(HostileMobEntity2 entity) {
		super(entity, false, true);
		this.target = entity;
		this.setMutexBits(1);
	}
	@Override
	public void onStart() {
		this.target.setTarget(this.entityToAttack);
		super.onStart();
	}
	@Override
	public boolean isAlive() {
		Flock flock;
		if ((flock = this.target.getFlock()) == null) {
			return false;
		} else {
			this.entityToAttack = flock.nearestTarget(this.target);
			if (!this.canReach(this.entityToAttack, false)) {
				// When the nearest target is unreachable, one roll in 20 retries with findClosest;
				// otherwise the goal declines this check.
				if (this.owner.getRandom().nextInt(20) == 0) {
					this.entityToAttack = flock.findClosest(this.target);
					return this.canReach(this.entityToAttack, false);	} else {
					return false;
				}
			} else {
				return true;
			}
		}
	}
}
