/*
 * Picks an entry with a chance of its weight over the total: getRandomItem sums the weights, draws
 * a number below the total and walks the entries, subtracting weights until the number goes
 * negative. The array overload and the alias methods all end in that one path.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

/** Draws weighted entries: each with a chance of its weight over the total. */
public final class WeightedRandom {

	public static int getTotalWeight(Collection entries) {
		int total = 0;
		for (Iterator it = entries.iterator(); it.hasNext();) {
			// Every element must be a WeightedEntry or the cast throws; the int sum wraps around
			// if the weights are large enough.
			total += ((WeightedEntry)it.next()).itemWeight;
		}
		return total;
	}

	/** The entry that the value, counted down through the weights in order, falls on. */
	public static WeightedEntry getItem(Collection entries, int value) {
		for (Iterator it = entries.iterator(); it.hasNext();) {
			WeightedEntry entry = (WeightedEntry)it.next();
			// With weights 3, 5, 2 and value 6: 6 - 3 = 3, then 3 - 5 = -2, so the second entry is
			// returned; values 0 to 2 give the first, 3 to 7 the second, 8 and 9 the third.
			value -= entry.itemWeight;
			if (value < 0) {
				return entry;
			}
		}
		// Reached only when value is at least the total weight or entries is empty.
		return null;
	}

	public static WeightedEntry getRandomItem(Random random, Collection entries) {
		int total = getTotalWeight(entries);
		// An empty collection also lands here, since its total is 0.
		if (total <= 0) {
			throw new IllegalArgumentException("Weighted entries need a positive total weight");
		}
		// nextInt(total) yields 0 to total - 1, so with non-negative weights getItem always finds
		// an entry.
		return getItem(entries, random.nextInt(total));
	}

	public static WeightedEntry getRandomItem(Random random, WeightedEntry[] entries) {
		return getRandomItem(random, Arrays.asList(entries));
	}

	public static WeightedEntry pick(Random random, WeightedEntry[] entries) {
		return getRandomItem(random, entries);
	}

	public static WeightedEntry getTile(Random random, Collection entries) {
		return getRandomItem(random, entries);
	}
}
