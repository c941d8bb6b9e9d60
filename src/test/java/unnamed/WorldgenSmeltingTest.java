/*
 * Puts two entries into the shared WeightTable, then checks getEntry's match on item and damage
 * and getWeight's lookup by result.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * The smelting table the furnace asks for a stack's result and the experience it gives. Its own entries name the
 * registry's items by hidden names, so the test adds entries of its own through the table's putEntry.
 */
class WorldgenSmeltingTest {

	@Test
	void aWildcardDamageMatchesEveryDamageAndAnExactOneOnlyItself() {
		WeightTable table = WeightTable.getInstance();
		Item raw = new Item();
		Item ore = new Item();
		ItemStack2 cooked = new ItemStack2(new Item());
		ItemStack2 ingot = new ItemStack2(new Item());
		// Short.MAX_VALUE as the damage acts as a wildcard: raw with damage 5 finds it. Ore with
		// damage 3 finds nothing, because its entry was put with damage 2.
		table.putEntry(new ItemStack2(raw, 1, Short.MAX_VALUE), cooked, 0.35F);
		table.putEntry(new ItemStack2(ore, 1, 2), ingot, 0.7F);

		assertSame(cooked, table.getEntry(new ItemStack2(raw, 1, 5)));
		// The weight is asked with a new stack of the result's item, so the lookup matches by
		// item, not by the stored stack.
		assertEquals(0.35F, table.getWeight(new ItemStack2(cooked.getItem())));
		assertSame(ingot, table.getEntry(new ItemStack2(ore, 1, 2)));
		assertEquals(0.7F, table.getWeight(ingot));
		assertNull(table.getEntry(new ItemStack2(ore, 1, 3)));
	}
}
