/*
 * Builds a Flock of Probe doors and checks its centre, its radius and its door lookups, then the
 * per-player counts that addCount, addCounts and isDepleted work on.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The village (Flock): its doors set its centre and radius, the door goals look doors up, players earn and lose standing. */
class EntitiesVillageTest {

	@Test
	void doorsSetTheCentreAndRadiusAndTheDoorGoalsFindThem() {
		Flock village = new Flock();
		Probe west = new Probe(0, 64, 0, 1, 0, 0);
		Probe near = new Probe(10, 64, 0, 1, 0, 0);
		Probe east = new Probe(50, 64, 0, 1, 0, 0);
		village.addMember(west);
		village.addMember(near);
		village.addMember(east);
		// The centre is the mean x of the doors: (0 + 10 + 50) / 3 = 20.
		assertEquals(20, village.getCenter().x);
		assertEquals(32, village.getRadius(), "a small village still reaches 32 blocks");
		village.addMember(new Probe(100, 64, 0, 1, 0, 0));
		// (0 + 10 + 50 + 100) / 4 = 40; the farthest door is 60 from that centre, and the radius
		// is 61.
		assertEquals(40, village.getCenter().x);
		assertEquals(61, village.getRadius(), "the farthest door sets the radius");

		assertSame(near, village.getProbeAt(10, 65, 0));
		// A door is found at its own y and one above, so y 66 finds none, and neither does an x
		// far from every door.
		assertNull(village.getProbeAt(10, 66, 0));
		assertNull(village.getProbeAt(500, 64, 0));

		west.registerHit();
		west.registerHit();
		// Both near doors are 5 blocks from x 5, and two hits make west the more used one.
		assertSame(near, village.findBestProbe(5, 64, 0), "of two near doors the less used one");
		assertSame(east, village.findBestProbe(45, 64, 0));
	}

	@Test
	void standingIsClampedAndLowStandingMarksAnEnemy() {
		Flock village = new Flock();
		assertEquals(-20, village.addCount("alex", -20));
		assertTrue(village.isDepleted("alex"));
		// -20 - 20 = -40 is clamped to -30, and for sam 0 + 50 = 50 is clamped to 10.
		assertEquals(-30, village.addCount("alex", -20));
		assertEquals(10, village.addCount("sam", 50));
		assertFalse(village.isDepleted("sam"));
		// Adds 5 to every count: alex goes from -30 to -25, and sam stays at the upper bound of
		// 10.
		village.addCounts(5);
		assertEquals(-25, village.getCount("alex"));
		assertEquals(10, village.getCount("sam"));
		assertEquals(0, village.getCount("nobody"));
	}
}
