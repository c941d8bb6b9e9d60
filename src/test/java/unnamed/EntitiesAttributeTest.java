/*
 * Registers attributes on a new CategoryRegistry each time and checks how modifiers of tiers 0, 1
 * and 2 combine with the base value. Also checks the clamp to each attribute's range, the
 * rejection of a repeated modifier id, and removal and clearing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/** A living entity's attribute (AttributeInstance in the attribute map): a base value and modifiers in three tiers. */
class EntitiesAttributeTest {

	@Test
	void modifiersAddThenScaleTheSumThenMultiplyAndTheRangeClampsTheResult() {
		AttributeInstance health = new CategoryRegistry().registerAttribute(ItemDataLoader.maxHealth);
		assertEquals(20.0D, health.getValue());
		Profile plus = new Profile("plus", 4.0D, 0);
		health.addModifier(plus);
		health.addModifier(new Profile("half", 0.5D, 1));
		health.addModifier(new Profile("double", 1.0D, 2));
		// Worked case: base 20 plus the tier-0 4 gives 24, tier 1 scales it by 1 + 0.5 to 36, and
		// tier 2 scales that by 1 + 1 to 72.
		assertEquals(72.0D, health.getValue(), 1.0E-9D);
		// The modifier id alone decides a duplicate: a new name, amount and tier do not get it
		// through.
		assertThrows(IllegalArgumentException.class, () -> health.addModifier(new Profile(plus.getUuid(), "again", 1.0D, 0)));

		health.removeModifier(plus);
		// Without the +4 the value is 20 × 1.5 × 2 = 60.
		assertEquals(60.0D, health.getValue(), 1.0E-9D);
		health.setBase(-5.0D);
		assertEquals(0.0D, health.getValue(), "never below the attribute's minimum");
	}

	@Test
	void eachMultiplierScalesTheAddedSumAloneTheTopOfTheRangeHoldsAndAllModifiersCanBeCleared() {
		AttributeInstance resistance = new CategoryRegistry().registerAttribute(ItemDataLoader.KNOCKBACK_RESISTANCE);
		resistance.addModifier(new Profile("plus", 0.2D, 0));
		resistance.addModifier(new Profile("half", 0.5D, 1));
		resistance.addModifier(new Profile("more", 0.5D, 1));
		// Tier-1 modifiers each add their share of the summed value, 0.2 + 0.1 + 0.1 = 0.4.
		// Compounding them would give 0.2 × 1.5 × 1.5 = 0.45 instead.
		assertEquals(0.4D, resistance.getValue(), 1.0E-9D);
		resistance.addModifier(new Profile("triple", 2.0D, 2));
		// Tripling 0.4 gives 1.2, which is cut to the maximum of 1.0.
		assertEquals(1.0D, resistance.getValue(), "never above the attribute's maximum");

		resistance.clearAll();
		assertEquals(0.0D, resistance.getValue());
		assertEquals(0, resistance.getAllModifiers().size());
	}
}
