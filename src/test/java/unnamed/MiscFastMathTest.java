/*
 * Spot-checks FastMath's table sine, floors, ceilings, angle wrapping, power-of-two rounding,
 * parsing with fallbacks and inclusive random ranges, partly through MathHelper's names.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Random;
import org.junit.jupiter.api.Test;

/** FastMath, and MathHelper whose callers use FastMath's names: table sine, floors, angle wrapping, parsing with fallbacks. */
class MiscFastMathTest {
    @Test
    void tableSineFloorsAndWrapping() {
        // The tolerance of 1e-3 allows for the table's step size.
        assertEquals(1, FastMath.sinLookup((float) (Math.PI / 2)), 1e-3);
        assertEquals(-1, MathHelper.cosLookup((float) Math.PI), 1e-3);
        // The floor of -1.5 is -2, not the -1 that truncation toward zero would give.
        assertEquals(-2, MathHelper.floorToInt(-1.5));
        assertEquals(-2, FastMath.floorFloatToInt(-1.5f));
        assertEquals(3, FastMath.ceilToInt(2.1));
        // 190 is past 180, so it wraps to 190 - 360 = -170; likewise -190 wraps to 170.
        assertEquals(-170, FastMath.wrapDegrees(190.0), 1e-9);
        assertEquals(170, FastMath.wrapDegreesF(-190f), 1e-4);
        assertEquals(8, FastMath.nextPowerOf2(5));
    }

    @Test
    void parsingFallsBackAndClamps() {
        // Text that isn't a number gives the fallback value instead of throwing.
        assertEquals(7, FastMath.parseIntOr("x", 7));
        assertEquals(3, FastMath.parseIntClamped("1", 0, 3));
        assertEquals(2.5, MathHelper.parseDouble("2.5", 1));
        assertEquals(1, MathHelper.parseDouble("", 1));
        // Both bounds are inclusive, so any roll from 2 to 5 passes.
        int roll = FastMath.randomInRange(new Random(1), 2, 5);
        assertTrue(roll >= 2 && roll <= 5);
    }
}
