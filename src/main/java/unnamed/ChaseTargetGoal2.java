/*
 * Drives a tameable mob's begging at a nearby player. isAlive looks up the closest player within
 * range and accepts them only if their held item qualifies. onStart sets begging and a countdown
 * of 40 to 79. Each postRender turns the mob's gaze to that player's eye height and counts down
 * once. isActive drops the task when the player dies, moves out of range, stops holding a
 * qualifying item or the countdown runs out. onFinish clears the flag and the target.
 */
package unnamed;

/**
 * Represents an AI task that makes the mob beg at a nearby player holding an item it is interested in.
 */
public final class ChaseTargetGoal2 extends ParticleBase {
	private static final String EMPTY_STRING = "";
	private World2 targetFinder;
	private TameableDog mob;
	private PlayerEntity target;
	private float range;
	private int cooldown;

	public ChaseTargetGoal2(TameableDog mob, float range) {
		this.mob = mob;
		this.targetFinder = mob.world;
		this.range = range;
		setLayer(2);
	}

	@Override
	public void onStart() {
		mob.setBegging(true);
		cooldown = 40 + mob.getRandom().nextInt(40);
	}

	@Override
	public void onFinish() {
		mob.setBegging(false);
		target = null;
	}

	@Override
	public void postRender() {
		// target is never null here, because it is set by isAlive before the task starts and
		// cleared only in onFinish.
		mob.getLookHelper().setTarget(target.posX, target.posY + target.getEyeHeight(), target.posZ, 10.0F, mob.getHeightOffset());
		--cooldown;
	}

	@Override
	public boolean isAlive() {
		target = targetFinder.getClosestPlayerToEntity(mob, range);
		if(target == null) return false;
		if (!isValidTarget(target)) {
			return false;
		}
		return true;
	}

	@Override
	public boolean isActive() {
		if (!target.isAlive()) {
			return false;
		}
		// Squared distances are compared so no square root is needed; with range 8, anything
		// beyond 64 ends the task.
		if (mob.getDistanceSqToEntity(target) > range * range) {
			return false;
		}
		if (!(cooldown > 0 && isValidTarget(target))) {
			return false;
		}
		return true;
	}

	private boolean isValidTarget(PlayerEntity candidate) {
		ItemStack2 candidateStack;

		if ((candidateStack = candidate.inventory.getCurrentItem()) == null) {
			return false;
		} else if (!mob.isTamed() && candidateStack.getType() == ItemType.TAMING_ITEM) {
			return true;
		} else {
			return mob.isBreedingItem(candidateStack);
		}
	}
}
