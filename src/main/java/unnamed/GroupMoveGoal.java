/*
 * Makes a mob fight back against whatever last hurt it, and can spread that target to nearby mobs
 * of the same class. isAlive compares the revenge timer with the value saved by the last onStart,
 * so each new hit can start the goal once.
 */
package unnamed;

import java.util.Iterator;

public final class GroupMoveGoal extends AbstractPathValidator {
	private static final String EMPTY = "";

	public boolean propagating;
	private int lastCount;

	public GroupMoveGoal(AbstractCreatureEntity mob) {
		this(mob, false);
	}

	public GroupMoveGoal(AbstractCreatureEntity mob, boolean propagating) {
		super(mob, false);
		this.propagating = propagating;
		setMutexBits(1);
	}

	@Override
	public boolean isAlive() {
		// An unchanged timer means no new hit since the last start, so the goal stays idle.
		if (owner.getRevengeTimer() == lastCount || !isSuitableTarget(owner.getRevengeTarget(), false)) {
			return false;
		}
		return true;
	}

	@Override
	public void onStart() {
		owner.setAttackTarget(owner.getRevengeTarget());
		// Saving the timer here is what stops isAlive from firing again for the same hit.
		lastCount = owner.getRevengeTimer();
		if (propagating) {
			final double radius = getSearchRadius();
			// The search box is a one-block cell at the mob grown by the search radius sideways
			// and by 10 up and down.
			Iterator iterator = owner.world.getEntitiesWithinAABB(owner.getClass(), BoundingBox.getThreadInstance().getBox(owner.posX, owner.posY, owner.posZ, owner.posX + 1.0D, owner.posY + 1.0D, owner.posZ + 1.0D).inflate(radius, 10.0D, radius)).iterator();

			// pass the target on to nearby mobs of the same kind that have none yet
			while (iterator.hasNext()) {
				AbstractCreatureEntity other;

				if ((other = (AbstractCreatureEntity)iterator.next()) != owner && other.getAttackTarget() == null && !other.isTargetDead(owner.getRevengeTarget())) {
					other.setAttackTarget(owner.getRevengeTarget());
				}
			}
		}

		// The parent's start runs after the target is set, so it sees the new target.
		super.onStart();
	}
}
