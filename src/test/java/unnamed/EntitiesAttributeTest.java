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
		assertEquals(72.0D, health.getValue(), 1.0E-9D);
		assertThrows(IllegalArgumentException.class, () -> health.addModifier(new Profile(plus.getUuid(), "again", 1.0D, 0)));

		health.removeModifier(plus);
		assertEquals(60.0D, health.getValue(), 1.0E-9D);
		health.setBase(-5.0D);
		assertEquals(0.0D, health.getValue(), "never below the attribute's minimum");
	}
}
