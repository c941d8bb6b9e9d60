/*
 * Tracks a player's hunger in four numbers and applies them once per tick. Eating raises food and
 * saturation, and actions add exhaustion. updateCapabilities turns exhaustion into a loss of
 * saturation and then of food, heals or hurts every 80 ticks, and resets its timer whenever
 * neither applies. All four values persist through readFromNBT and writeToNBT.
 */
package unnamed;

/** A player's hunger: food level, saturation and exhaustion, ticked by the player on the server. */
public class PlayerAbilities {

	private static final String EMPTY = "";
	/**
	 * Kept between 0 and 20; full at 20.
	 */
	private int foodLevel = 20;
	/**
	 * Eating never raises it above the food level.
	 */
	private float saturation = 5.0F;
	private float exhaustion;
	/**
	 * Counts ticks toward the next heal or starvation hit; reset to 0 when either fires or when
	 * neither condition holds.
	 */
	private int foodTimer;

	/** Whether the player may eat: the food level is below full. */
	public boolean isFlying() {
		return foodLevel < 20;
	}

	/** Eating the food item: its heal amount and saturation modifier. */
	public void trackUsage(PotionCloudMob food, ItemStack2 stack) {
		addStats(food.getEffectAmplifier(stack), food.getSpawnChance(stack));
	}

	/** Eating: adds food, up to 20, and saturation by the food's modifier, up to the food level. */
	public void addStats(int food, float saturationModifier) {
		foodLevel = Math.min(food + foodLevel, 20);
		// The cap uses the new food level. Example: food 4 and modifier 0.3, at food level 10 and
		// saturation 2, give food 14 and saturation 2 + 4 × 0.3 × 2 = 4.4.
		saturation = Math.min(saturation + food * saturationModifier * 2.0F, foodLevel);
	}

	/** Adds exhaustion from an action; every 4 points cost saturation, then food. */
	public void setCameraPitch(float amount) {
		exhaustion = Math.min(exhaustion + amount, 40.0F);
	}

	/** Each tick: spends exhaustion, heals a hurt, well-fed player and starves a player with no food, every 80 ticks. */
	public void updateCapabilities(PlayerEntity player) {
		Difficulty difficulty = player.world.difficulty;

		// Only one 4-point step is spent per tick, so exhaustion that has built up drains over
		// several ticks.
		if (exhaustion > 4.0F) {
			exhaustion -= 4.0F;

			if (saturation > 0.0F) saturation = Math.max(saturation - 1.0F, 0.0F);
			else if (difficulty != Difficulty.PEACEFUL) foodLevel = Math.max(foodLevel - 1, 0);
		}

		if (foodLevel >= 18 && player.getHealth() > 0.0F && player.getHealth() < player.getMaxHealth()) {
			if (++foodTimer >= 80) {
				player.heal(1.0F);
				// Healing costs 3 exhaustion, which in turn feeds the saturation drain above.
				setCameraPitch(3.0F);
				foodTimer = 0;
			}
		} else if (foodLevel <= 0) {
			if (++foodTimer >= 80) {
				// Hard difficulty keeps hurting at any health, normal stops at 1, and any other
				// difficulty stops once health is 10 or less.
				if (player.getHealth() > 10.0F || difficulty == Difficulty.HARD || player.getHealth() > 1.0F && difficulty == Difficulty.NORMAL) player.attackEntityFrom(DamageSource.generic, 1.0F);

				foodTimer = 0;
			}
		} else {
			foodTimer = 0;
		}
	}

	public void readFromNBT(CompoundTag tag) {
		// The values are read only when the first key is present, so a tag without it leaves the
		// defaults in place.
		if (tag.hasKey(StringDecoder.getText(EMPTY), 99)) {
			foodLevel = tag.getInteger(StringDecoder.getText(EMPTY));
			foodTimer = tag.getInteger(StringDecoder.getText(EMPTY));
			saturation = tag.getFloat(StringDecoder.getText(EMPTY));
			exhaustion = tag.getFloat(StringDecoder.getText(EMPTY));
		}
	}

	public void writeToNBT(CompoundTag tag) {
		tag.setInteger(StringDecoder.getText(EMPTY), foodLevel);
		tag.setInteger(StringDecoder.getText(EMPTY), foodTimer);
		tag.setFloat(StringDecoder.getText(EMPTY), saturation);
		tag.setFloat(StringDecoder.getText(EMPTY), exhaustion);
	}
}
