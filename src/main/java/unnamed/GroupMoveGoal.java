package unnamed;

import java.util.Iterator;

public final class GroupMoveGoal extends AbstractPathValidator {
	private static final String EMPTY = "";

	public boolean propagating;
	private int lastCount;

	public GroupMoveGoal(AbstractCreatureEntity mob, boolean propagating) {
		super(mob, false);
		this.propagating = propagating;
		setMutexBits(1);
	}

	@Override
	public boolean isAlive() {
		if (owner.getSearchCount() == lastCount || !isValidAt(owner.getTarget(), false)) {
			return false;
		}
		return true;
	}

	@Override
	public void onStart() {
		owner.setAttackTarget(owner.getTarget());
		lastCount = owner.getSearchCount();
		if (propagating) {
			final double radius = getSearchRadius();
			Iterator iterator = owner.world.findEntities(owner.getClass(), BoundingBox.getThreadInstance().getBox(owner.posX, owner.posY, owner.posZ, owner.posX + 1.0D, owner.posY + 1.0D, owner.posZ + 1.0D).inflate(radius, 10.0D, radius)).iterator();

			// pass the target on to nearby mobs of the same kind that have none yet
			while (iterator.hasNext()) {
				AbstractCreatureEntity other;

				if ((other = (AbstractCreatureEntity)iterator.next()) != owner && other.getAttackTarget() == null && !other.isTargetDead(owner.getTarget())) {
					other.setAttackTarget(owner.getTarget());
				}
			}
		}

		super.onStart();
	}
}
