/*
 * Calls Chicken.getTier for amounts at and between tier bounds. An amount at a bound gives that
 * tier, one less gives the next tier down, and 0 still gives 1.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Experience is dropped as orbs (Chicken): each orb takes the largest tier that the rest still holds. */
class EntitiesXpOrbTest {
	@Test
	void eachOrbTakesTheLargestTierTheRestHolds() {
		assertEquals(2477, Chicken.getTier(5000));
		assertEquals(2477, Chicken.getTier(2477));
		assertEquals(1237, Chicken.getTier(2476));
		assertEquals(17, Chicken.getTier(36));
		assertEquals(3, Chicken.getTier(6));
		assertEquals(1, Chicken.getTier(2));
		assertEquals(1, Chicken.getTier(0));
	}
}
