package unnamed;

import java.util.Iterator;
import java.util.List;

public final class TargetSeekGoal extends ParticleBase {
	private AngerableEntity target;
	private int tickCounter;
	private SeekerEntity owner;
	private boolean inAttack;

	public TargetSeekGoal(final SeekerEntity owner) {
		this.owner = owner;
		this.setLayer(3);
	}

	@Override
	public boolean isAlive() {
		if (this.owner.getHealth() >= 0)
			return false;
		else if (!this.owner.world.hasPlayers())
			return false;
		else {
			List nearby;
			if ((nearby = this.owner.world.getEntitiesOfClass(AngerableEntity.class,
					this.owner.boundingBox.expand(6.0D, 2.0D, 6.0D))).isEmpty())
				return false;
			else {
				final Iterator iterator = nearby.iterator();

				while (iterator.hasNext()) {
					final AngerableEntity candidate;
					if ((candidate = (AngerableEntity) iterator.next())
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
		if (this.target.getAngerTimer() > 0)
			return true;
		else
			return false;
	}

	@Override
	public void onStart() {
		this.tickCounter = this.owner.getRandom().nextInt(320);
		this.inAttack = false;
		this.target.getNavigation().clearPath();
	}

	@Override
	public void postRender() {
		this.owner.getLookControl().setLookAt(this.target, 30.0F, 30.0F);
		if (this.target.getAngerTimer() == this.tickCounter) {
			this.owner.getNavigation().moveTo(this.target, 0.5D);
			this.inAttack = true;
		}

		if (this.inAttack && this.owner.getDistanceTo(this.target) < 4.0D) {
			this.target.setAngry(false);
			this.owner.getNavigation().clearPath();
		}

	}
}
