/*
 * Samples GradientPaint on a vertical black-to-white line from y=0 to y=10. There the fraction
 * along the line equals each channel's value, so expected channels are simple fractions. Beyond
 * either end the end colour holds. The relative flag offsets the line by a shape's corner.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A linear gradient fill (GradientPaint, as ShapeDemo2 fills its shapes): the colour at a point is the blend at that
 * point's place along the line from start to end, held at the end colours beyond them; inverting swaps the ends.
 */
class RenderingGradientTest {

    @Test
    void colourBlendsAlongTheLineAndHoldsBeyondItsEnds() {
        GradientPaint fill = new GradientPaint(0.0F, 0.0F, Color.BLACK, 0.0F, 10.0F, Color.WHITE);
        // On a vertical line x plays no part: at y=5 the fraction is 0.5 whatever x is.
        assertEquals(0.5F, fill.colorAt(7.0F, 5.0F).red, 1.0E-5F);
        assertEquals(0.25F, fill.colorAt(0.0F, 2.5F).green, 1.0E-5F);
        assertEquals(1.0F, fill.colorAt(0.0F, 30.0F).blue, 1.0E-5F);
        assertEquals(0.0F, fill.colorAt(0.0F, -30.0F).blue, 1.0E-5F);
        assertEquals(0.75F, fill.invert().colorAt(0.0F, 2.5F).green, 1.0E-5F);
    }

    @Test
    void aRelativeFillIsPlacedAtTheShapeAndAZeroLengthOneIsBlack() {
        Rectangle shape = new Rectangle(100.0F, 100.0F, 10.0F, 10.0F);
        GradientPaint fill = new GradientPaint(0.0F, 0.0F, Color.BLACK, 0.0F, 10.0F, Color.WHITE, true);
        // Relative, the line runs from 100 to 110, so y=105 is halfway. Absolute, y=105 is past
        // the end at 10 and holds white.
        assertEquals(0.5F, fill.getColorAt(shape, 100.0F, 105.0F).green, 1.0E-5F);
        fill.setRelative(false);
        assertEquals(1.0F, fill.getColorAt(shape, 100.0F, 105.0F).green, 1.0E-5F);
        assertEquals(Color.BLACK, new GradientPaint(3.0F, 3.0F, Color.WHITE, 3.0F, 3.0F, Color.WHITE).colorAt(3.0F, 3.0F));
    }
}
