/*
 * A goal that makes a Villager step in and calm an angry HostileMobEntity2 by day. isAlive picks
 * the first nearby mob with a positive anger timer, onStart rolls a random trigger value,
 * postRender runs the look, approach and calm steps, and onFinish clears the target and the
 * owner's path.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class TargetSeekGoal extends ParticleBase {
	private HostileMobEntity2 target;
	private int tickCounter;
	private Villager owner;
	private boolean inAttack;

	public TargetSeekGoal(final Villager owner) {
		this.owner = owner;
		this.setLayer(3);
	}

	@Override
	public boolean isAlive() {
		// Any cooldown of zero or more keeps the goal from starting.
		if (this.owner.getCooldown() >= 0)
			return false;
		else if (!this.owner.world.isDaytime())
			return false;
		else {
			List nearby;
			if ((nearby = this.owner.world.getEntitiesOfClass(HostileMobEntity2.class,
					this.owner.boundingBox.expand(6.0D, 2.0D, 6.0D))).isEmpty())
				return false;
			else {
				final Iterator iterator = nearby.iterator();

				while (iterator.hasNext()) {
					final HostileMobEntity2 candidate;
					// The first qualifying mob in list order wins. When none qualifies, the field
					// keeps any earlier value; only onFinish resets it to null.
					if ((candidate = (HostileMobEntity2) iterator.next())
							.getAngerTimer() > 0) {
						this.target = candidate;
						break;
					}
				}

				if (this.target != null)
					return true;
				else
					return false;
			}
		}
	}

	@Override
	public void onFinish() {
		this.target = null;
		this.owner.getNavigation().clearPath();
	}

	@Override
	public boolean isActive() {
		// Relies on isAlive having set the target; a null target here throws NullPointerException.
		if (this.target.getAngerTimer() > 0)
			return true;
		else
			return false;
	}

	@Override
	public void onStart() {
		// A value from 0 to 319, compared each tick against the target's anger timer.
		this.tickCounter = this.owner.getRandom().nextInt(320);
		this.inAttack = false;
		// Clears the target's path, not the owner's, which stops the target where it is.
		this.target.getNavigation().clearPath();
	}

	@Override
	public void postRender() {
		this.owner.getLookControl().setLookAt(this.target, 30.0F, 30.0F);
		if (this.target.getAngerTimer() == this.tickCounter) {
			this.owner.getNavigation().moveTo(this.target, 0.5D);
			this.inAttack = true;
		}

		// inAttack stays true once set, so inside 4 blocks the target is calmed and the owner's
		// path cleared on every tick.
		if (this.inAttack && this.owner.getDistanceTo(this.target) < 4.0D) {
			this.target.setAngry(false);
			this.owner.getNavigation().clearPath();
		}

	}
}
