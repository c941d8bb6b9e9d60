/*
 * Makes a grounded mob leap at its attack target when the target is within a short range. isAlive
 * picks the target and rolls the chance, onStart applies the jump once, and isActive keeps the
 * goal running only while the mob is still in the air.
 */
package unnamed;

public final class ApproachPlayerGoal extends ParticleBase {
	private float speed;
	private EntityBase mob;
	private Creature3 target;
	private static final String EMPTY = "";

	public ApproachPlayerGoal(final EntityBase creatureEntity, final float speed) {
		mob = creatureEntity;
		this.speed = speed;
		setMutexBits(5);
	}

	@Override
	public boolean isActive() {
		// The leap lasts as long as the mob is airborne, so landing ends the goal.
		if (mob.onGround) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public boolean isAlive() {
		target = mob.getAttackTarget();
		if (target == null) {
			return false;
		} else {
			final double distance;
			
			// The bounds are on squared distance, so this accepts targets between 2 and 4 blocks
			// away.
			if ((distance = mob.distanceSqTo(target)) >= 4.0D && distance <= 16.0D) {
				if (!mob.onGround) {
					return false;
				}

				// Only one check in five starts a leap, which spreads jumps out instead of leaping
				// at the first chance.
				if (mob.getRandom().nextInt(5) == 0) {
					return true;
				}

				return false;
			}

			return false;
		}
	}

	@Override
	public void onStart() {
		final double x, z;

		x = target.posX - mob.posX;
		z = target.posZ - mob.posZ;
		final float length;
		length = FastMath.sqrtDouble(x * x + z * z);
		// The horizontal push is the unit direction times about 0.4 plus a fifth of the current
		// motion: with dx=3, dz=0 and no motion, motionX gains 0.4.
		mob.motionX += x / length * 0.5D * 0.800000011920929D + mob.motionX * 0.20000000298023224D;
		mob.motionZ += z / length * 0.5D * 0.800000011920929D + mob.motionZ * 0.20000000298023224D;
		mob.motionY = speed;
	}
}
