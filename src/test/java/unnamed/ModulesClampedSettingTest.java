/*
 * Checks that the bounded attribute clamps values into its range, and that its constructor refuses
 * a range it cannot hold.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The bounded creature attribute: values are held to its range, and a range it can't hold is refused. */
class ModulesClampedSettingTest {
    @Test
    void valuesAreHeldToTheRange() {
        ClampedDoubleSetting knockback = new ClampedDoubleSetting("", 0.0, 0.0, 1.0);

        // 3.5 clamps to the top of the range, 1, and -2 clamps to the bottom, 0; 0.25 is inside
        // the range and kept.
        assertEquals(1.0, knockback.scaleValue(3.5));
        assertEquals(0.0, knockback.scaleValue(-2.0));
        assertEquals(0.25, knockback.scaleValue(0.25));
    }

    @Test
    void badRangesAreRefused() {
        // In each case the first value falls outside the range of the last two, or the last two
        // run backwards.
        assertThrows(IllegalArgumentException.class, () -> new ClampedDoubleSetting("", 0.5, 1.0, 0.0));
        assertThrows(IllegalArgumentException.class, () -> new ClampedDoubleSetting("", -1.0, 0.0, 1.0));
        assertThrows(IllegalArgumentException.class, () -> new ClampedDoubleSetting("", 2048.5, 0.0, 2048.0));
    }
}
