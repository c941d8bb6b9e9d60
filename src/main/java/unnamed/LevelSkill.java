/*
 * Defines a three-level enchantment whose hits, on a random roll, deal extra damage and play a
 * sound. It also wears down the player's best enchanted item: more on a successful roll, less on a
 * miss. Items of type AlwaysShowFilter are accepted in addition to what the superclass allows.
 */
package unnamed;

import java.util.Random;

public final class LevelSkill extends Enchantment {
	private static final String emptyText = "";

	public LevelSkill(int enchantID, int tableWeight) {
		super(enchantID, tableWeight, Rarity.COMMON);
		this.setName(ItemListParser.decode(""));
	}

	public int getMaxLevel() {
		return 3;
	}

	public int getXpForLevel(int level) {
		// Level 1 needs 10 and level 3 needs 50.
		return 10 + 20 * (level - 1);
	}

	public int getMaxXpForLevel(int level) {
		// The maximum is based on the superclass minimum, not on the override above, plus 50.
		return super.getXpForLevel(level) + 50;
	}

	public boolean canApply(ItemStack2 itemstack) {
		if ((itemstack.getItem() instanceof AlwaysShowFilter)) {
			return true;
		}
		return super.canApply(itemstack);
	}

	public static int rollLevel(int enchantLevel, Random random) {
		if (enchantLevel > 10) {
			// Level 12 gives 2. Levels 10 and below give a random value from 1 to 4.
			return enchantLevel - 10;
		}
		return 1 + random.nextInt(4);
	}

	public static boolean rollSuccess(int enchantLevel, Random random) {
		if (enchantLevel <= 0) {
			return false;
		}
		// Chance is 15% per level: level 1 gives 0.15, and level 7 or higher (0.15 × 7 = 1.05)
		// always succeeds.
		return random.nextFloat() < 0.15F * enchantLevel;
	}

	public void applyEffect(PlayerEntity player, Entity target, int enchantLevel) {
		Random random = player.getRandom();
		ItemStack2 item = EnchantmentUtil.findBestEnchant(Enchantment.DEFAULT,
				player);
		if (rollSuccess(enchantLevel, random)) {
			target.damage(DamageSource.fromPlayer(player),
					rollLevel(enchantLevel, random));
			target.playSound(SeededGenerator.decode(""), 0.5F, 1.0F);
			if (item != null) {
				item.damageItem(3, player);
			}
		} else if (item != null) {
			item.damageItem(1, player);
		}
	}
}
