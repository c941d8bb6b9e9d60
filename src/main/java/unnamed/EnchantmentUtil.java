/*
 * Enchantments are stored on a stack as a list of compound tags. getEnchantMap turns that list
 * into an ordered map from id to level, and almost every query goes through it: the level on one
 * stack, the highest level across armour, the damage bonus and the hit hooks. The enchanting side
 * works in three steps. calculateLevel picks a slot's level from random rolls and the bookshelf
 * count. availableEnchantments finds each enchantment whose cost window holds a given level.
 * buildEnchantList makes weighted draws from that list, removing candidates that clash, and
 * enchantItem writes the result onto the stack.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Reads and writes the enchantments on item stacks, and draws the enchantments that an enchanting level gives. */
public final class EnchantmentUtil {

	private static final String EMPTY = "";

	/** The level of the enchantment on the stack, 0 when it has none. */
	public static int getEnchantLevel(int id, ItemStack2 stack) {
		// A null stack gives 0 without reading any tags, and so does an id that is not in the map.
		Integer level = stack == null ? null : getEnchantMap(stack).get(id);
		return level == null ? 0 : level;
	}

	/** The worn item with the highest level of the enchantment, or null when none has it. */
	public static ItemStack2 findBestEnchant(Enchantment enchantment, Creature3 wearer) {
		ItemStack2 best = null;
		for (ItemStack2 stack : wearer.getArmorInventory()) {
			// The strict > keeps the first stack on a tie. Since best starts null and scores 0, a
			// piece needs level 1 or more to be chosen, and null armour slots also score 0.
			if (getEnchantLevel(enchantment.id, stack) > getEnchantLevel(enchantment.id, best)) {
				best = stack;
			}
		}
		return best;
	}

	/** The stack's enchantments, id to level, in the order they were added. */
	public static Map<Integer, Integer> getEnchantMap(ItemStack2 stack) {
		// LinkedHashMap keeps the tag list's order. If an id appears twice, the later level
		// overwrites the earlier one.
		Map<Integer, Integer> map = new LinkedHashMap<Integer, Integer>();
		ListTag list = stack.getEnchantments();
		if (list != null) {
			for (int i = 0; i < list.size(); ++i) {
				CompoundTag entry = list.getCompoundTag(i);
				// Levels are stored as shorts in the tag and widened to int here.
				map.put((int)entry.getShort(EMPTY), (int)entry.getShort(StatsManager.xorChars(EMPTY)));
			}
		}
		return map;
	}

	/** Replaces the stack's enchantments by the map's. */
	public static void applyEnchantMap(Map<Integer, Integer> map, ItemStack2 stack) {
		// Old enchantments are removed only when the stack has a tag. The map is then written back
		// in its iteration order, and each key indexes enchantmentsById directly, so it must be
		// below 256.
		if (stack.hasTagCompound()) {
			stack.tagCompound.removeTag(StatsManager.xorChars(EMPTY));
		}
		for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
			stack.addEnchantment(Enchantment.enchantmentsById[entry.getKey()], entry.getValue());
		}
	}

	/** The highest level of the enchantment among the stacks. */
	public static int getMaxLevel(int id, ItemStack2[] stacks) {
		// A null array gives 0, and null stacks inside it count as level 0.
		int max = 0;
		if (stacks != null) {
			for (ItemStack2 stack : stacks) {
				max = Math.max(max, getEnchantLevel(id, stack));
			}
		}
		return max;
	}

	/** The extra damage that the attacker's held item does to the target. */
	public static float getDamageModifier(Creature3 attacker, Creature3 target) {
		float bonus = 0.0F;
		ItemStack2 held = attacker.getHeldItem();
		if (held != null) {
			// Adds up each enchantment's calcDamageByCreature at the stack's level. Ids with no
			// registered enchantment are skipped.
			for (Map.Entry<Integer, Integer> entry : getEnchantMap(held).entrySet()) {
				Enchantment enchantment = Enchantment.enchantmentsById[entry.getKey()];
				if (enchantment != null) {
					bonus += enchantment.calcDamageByCreature(entry.getValue(), target);
				}
			}
		}
		return bonus;
	}

	public static float getDamageBonus(Creature3 attacker, Creature3 target) {
		return getDamageModifier(attacker, target);
	}

	/**
	 * The target is not read here. Only the held item's knockback level counts.
	 */
	public static int getKnockbackModifier(Creature3 attacker, Creature3 target) {
		return getEnchantLevel(Enchantment.KNOCKBACK.effectId, attacker.getHeldItem());
	}

	public static int getKnockbackBonus(Creature3 attacker, Creature3 target) {
		return getKnockbackModifier(attacker, target);
	}

	/** The fire-aspect level of the attacker's held item: the target burns four seconds a level. */
	public static int getFireAspect(Creature3 attacker) {
		return getEnchantLevel(Enchantment.FIRE_ASPECT.effectId, attacker.getHeldItem());
	}

	/** The catch-speed level of the angler's rod: each level shortens the wait for a bite. */
	public static int getCatchLevel(Creature3 angler) {
		// CATCH and TREASURE may still be null, so these methods return 0 instead of reading
		// effectId from null.
		return Enchantment.CATCH == null ? 0 : getEnchantLevel(Enchantment.CATCH.effectId, angler.getHeldItem());
	}

	/** The treasure level of the angler's rod: it raises the chance of a rare catch. */
	public static int getNullLevel(Creature3 angler) {
		return Enchantment.TREASURE == null ? 0 : getEnchantLevel(Enchantment.TREASURE.effectId, angler.getHeldItem());
	}

	/** The dig-speed level of the miner's held item. */
	public static int getLongLevel(Creature3 miner) {
		return getEnchantLevel(Enchantment.EFFICIENCY.effectId, miner.getHeldItem());
	}

	/** Whether the wearer's armour lets it dig at full speed under water. */
	public static boolean hasSwitchLevel(Creature3 wearer) {
		// Any single armour piece with a level of 1 or more is enough.
		return getMaxLevel(Enchantment.AQUA_AFFINITY.effectId, wearer.getArmorInventory()) > 0;
	}

	/** The enchantments on everything the victim wears and holds answer the attacker's hit. */
	public static int getFireTicksEnchantmentModifier(Entity entity, int ticks) {
		// Entities that are not a Creature3 get the ticks back unchanged.
		return entity instanceof Creature3 ? ProtectionEnchantment.getDamageReduction((Creature3) entity, ticks) : ticks;
	}

	public static void applyKnockback(Creature3 victim, Entity attacker) {
		// A null victim returns at once. Every inventory slot, empty ones included, goes to
		// applyHit, which skips nulls.
		if (victim == null) {
			return;
		}
		for (ItemStack2 stack : victim.getInventory()) {
			applyHit(stack, victim, attacker);
		}
	}

	public static void applyThornsEnchantment(Creature3 victim, Entity attacker) {
		applyKnockback(victim, attacker);
	}

	/** The enchantments on the attacker's held item act on the target it hit. */
	public static void applyThorns(Creature3 attacker, Entity target) {
		if (attacker != null) {
			applyHit(attacker.getHeldItem(), attacker, target);
		}
	}

	public static void applyEnchantment(Creature3 attacker, Entity target) {
		applyThorns(attacker, target);
	}

	/**
	 * Calls onTargetHurt for every registered enchantment on the stack, passing the stack's level
	 * for it.
	 */
	private static void applyHit(ItemStack2 stack, Creature3 user, Entity target) {
		if (stack == null) {
			return;
		}
		for (Map.Entry<Integer, Integer> entry : getEnchantMap(stack).entrySet()) {
			Enchantment enchantment = Enchantment.enchantmentsById[entry.getKey()];
			if (enchantment != null) {
				enchantment.onTargetHurt(user, target, entry.getValue());
			}
		}
	}

	/**
	 * The level that an enchanting slot offers: it grows with the slot (0 to 2) and the bookshelves around (up to
	 * 15), and is 0 for an item whose enchantability is 0 or that takes no enchantment.
	 */
	public static int calculateLevel(Random random, int slot, int bookshelves, ItemStack2 stack) {
		// && binds tighter than ||. The result is 0 when there is no stack, when enchantability is
		// 0 or less, or when nothing fits at either level 1 or level 30.
		if (stack == null || stack.getEnchantmentCount() <= 0
				|| availableEnchantments(1, stack).isEmpty() && availableEnchantments(30, stack).isEmpty()) {
			return 0;
		}
		// Bookshelves above 15 count as 15, which keeps the random range at most 16.
		bookshelves = Math.min(bookshelves, 15);
		// Example: with 15 shelves, rolls of 7 and 15 give 1 + 7 + 15 + 7 = 30. With 0 shelves and
		// a roll of 0 the base is 1.
		int base = 1 + random.nextInt(8) + random.nextInt(bookshelves + 1) + bookshelves / 2;
		// Integer division by 3. A base of 30 gives 10 for slot 0 and 30 for slot 2, while a base
		// of 1 gives 0 for slot 0.
		int level = base * (slot + 1) / 3;
		// Never less than slot + 1, so slot 0 offers at least 1, as in the base-1 case above.
		return Math.max(level, slot + 1);
	}

	/**
	 * Draws the enchantments for an item at the level, raised by a roll of up to the item's enchantability: one
	 * first, then more while a roll under the level (halved each time) succeeds, never two that don't go together.
	 * Null when none applies.
	 */
	public static List buildEnchantList(Random random, ItemStack2 stack, int level) {
		// Adds a roll from 0 to the enchantability. An enchantability of 10 raises level 20 to
		// somewhere in 20 to 30.
		level += random.nextInt(stack.getEnchantmentCount() + 1);
		List<IndexedEntryWrapper> candidates = availableEnchantments(level, stack);
		if (candidates.isEmpty()) {
			return null;
		}
		List<IndexedEntryWrapper> chosen = new ArrayList<IndexedEntryWrapper>();
		// The first pick always happens once there is any candidate.
		chosen.add(pickWeighted(random, candidates));
		// Each extra pick needs a roll from 0 to 49 that is no higher than the chance, and the
		// chance halves after every pick. At 30 the odds run 31/50, then 16/50, then 8/50 and so
		// on. Once the chance reaches 0, a roll of 0 still passes, at 1/50.
		for (int chance = level; random.nextInt(50) <= chance; chance /= 2) {
			for (Iterator<IndexedEntryWrapper> it = candidates.iterator(); it.hasNext();) {
				Enchantment candidate = it.next().enchantment;
				for (IndexedEntryWrapper taken : chosen) {
					// Removes every candidate that was already chosen or that refuses a chosen
					// one. Only the candidate's side of canApplyTogether is asked.
					if (candidate == taken.enchantment || !candidate.canApplyTogether(taken.enchantment)) {
						it.remove();
						break;
					}
				}
			}
			// Stops when nothing is left, so pickWeighted never gets an empty list, where
			// nextInt(0) would throw.
			if (candidates.isEmpty()) {
				break;
			}
			chosen.add(pickWeighted(random, candidates));
		}
		// A raw List of IndexedEntryWrapper. enchantItem casts each element back.
		return chosen;
	}

	/** Each enchantment that can go on the stack, at the highest of its levels whose range holds the level. */
	public static List<IndexedEntryWrapper> availableEnchantments(int level, ItemStack2 stack) {
		List<IndexedEntryWrapper> result = new ArrayList<IndexedEntryWrapper>();
		for (Enchantment enchantment : Enchantment.enchantmentsById) {
			if (enchantment == null || !enchantment.canApplyTo(stack)) {
				continue;
			}
			// Tries levels from highest to lowest and keeps the first whose window holds the
			// level. With one level, whose window is 11 to 16, level 14 is offered and level 20 is
			// not.
			for (int i = enchantment.getMaxLevel(); i >= enchantment.getMinLevel(); --i) {
				if (level >= enchantment.getMinEnchantability(i) && level <= enchantment.getMaxEnchantability(i)) {
					result.add(new IndexedEntryWrapper(enchantment, i));
					break;
				}
			}
		}
		return result;
	}

	private static IndexedEntryWrapper pickWeighted(Random random, List<IndexedEntryWrapper> entries) {
		int total = 0;
		for (IndexedEntryWrapper entry : entries) {
			// Weights below 1 count as 1. Every candidate keeps a chance, and the total stays
			// positive for a non-empty list.
			total += Math.max(entry.enchantment.getRarity(), 1);
		}
		// Example: with weights 10, 5 and 1 the total is 16. A roll of 12 falls to 2 after the
		// first entry and to -3 after the second, so the second entry is returned.
		int value = random.nextInt(total);
		for (IndexedEntryWrapper entry : entries) {
			value -= Math.max(entry.enchantment.getRarity(), 1);
			if (value < 0) {
				return entry;
			}
		}
		return entries.get(entries.size() - 1);
	}

	/** Enchants the stack with what the level draws; the stack is returned. */
	public static ItemStack2 enchantItem(Random random, ItemStack2 stack, int level) {
		// The same stack is changed in place and returned, even when nothing was drawn.
		List list = buildEnchantList(random, stack, level);
		if (list != null) {
			for (Object entry : list) {
				IndexedEntryWrapper wrapper = (IndexedEntryWrapper)entry;
				stack.addEnchantment(wrapper.enchantment, wrapper.index);
			}
		}
		return stack;
	}
}
