/*
 * Makes an untamed, ridden wolf wander: isAlive picks a random nearby target, onStart sends the
 * navigator there, and isActive continues while a path and a rider remain; postRender sometimes
 * tames it to a player rider or throws the rider off.
 */
package unnamed;

public final class RandomWanderTask extends ParticleBase {
	private static final String CLASS_ID = "CL_00001612";
	private Wolf world;
	private double speed;
	private double z;
	private double y;
	private double x;

	@Override
	public void onStart() {
		this.world.getNavigator().moveTo(this.x, this.y,
				this.z, this.speed);
	}

	public RandomWanderTask(Wolf world, double speed) {
		this.world = world;
		this.speed = speed;
		this.setMutexFlags(1);
	}

	@Override
	public void postRender() {
		// Fires on about one call in 50; if the rider is not a player, the taming check is skipped
		// and the rider is thrown.
		if (this.world.getRandom().nextInt(50) == 0) {
			if (this.world.riddenByEntity instanceof PlayerEntity) {
				int num = this.world.getTemper();
				int bonus;
				// Taming succeeds when a random value below max temper is under the current
				// temper, so a higher temper raises the chance; on failure, temper rises by 5.
				if ((bonus = this.world.getMaxTemper()) > 0
						&& this.world.getRandom().nextInt(bonus) < num) {
					this.world.setTamedBy((PlayerEntity) this.world.riddenByEntity);
					this.world.world.broadcastEntityStatus(this.world, (byte) 7);
					return;
				}

				this.world.increaseTemper(5);
			}

			// throw the rider off
			this.world.riddenByEntity.mountEntity(null);
			this.world.riddenByEntity = null;
			this.world.makeMad();
			this.world.world.broadcastEntityStatus(this.world, (byte) 6);
		}

	}

	@Override
	public boolean isAlive() {
		if (!this.world.isTame() && this.world.riddenByEntity != null) {
			Vec3 target;
			if ((target = PathFinder2.findRandomTarget(this.world, 5, 4)) == null) {
				return false;
			} else {
				this.x = target.x;
				this.y = target.y;
				this.z = target.z;
				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	public boolean isActive() {
		if (!this.world.getNavigator().hasNoPath()
				&& this.world.riddenByEntity != null) {
			return true;
		} else {
			return false;
		}
	}
}
