/*
 * Checks shape geometry against hand-computed values. It covers rectangle corners in the order
 * top-left, top-right, bottom-right, bottom-left, and bounding values. It also covers contains and
 * intersects, growing on both sides, a half-turn transform, and Bezier sampling.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The 2D library's geometric shapes: point lists, bounds, contains and intersects, grow, transform, Bezier sampling. */
class RenderingShapesTest {

    @Test
    void rectangleGivesCornersHitsGrowsAndTurns() {
        Rectangle r = new Rectangle(10, 20, 30, 40);
        assertArrayEquals(new float[] {10, 20, 40, 20, 40, 60, 10, 60}, r.getPoints());
        assertTrue(r.contains(25, 30));
        assertFalse(r.contains(45, 30));
        assertTrue(r.intersects(new Rectangle(35, 55, 10, 10)));
        assertFalse(r.intersects(new Rectangle(41, 0, 5, 5)));
        // grow(5,5) moves x from 10 to 5 and width from 30 to 40, so each side grows by 5.
        r.grow(5, 5);
        assertEquals(5, r.getX());
        assertEquals(40, r.getWidth());
        assertTrue(r.contains(42, 62));
        // A half turn about the origin maps x 5..45 to -45..-5.
        BlockPos2 turned = r.transform(Transform.of((float) Math.PI, 0, 0));
        assertEquals(-45, turned.getMinX(), 1e-3);
        assertEquals(-5, turned.getMaxX(), 1e-3);
    }

    @Test
    void ellipseSpansItsRadii() {
        CircleShape c = new CircleShape(100, 50, 20, 10);
        assertEquals(80, c.getMinX(), 0.05);
        assertEquals(120, c.getMaxX(), 0.05);
        assertEquals(40, c.getMinY(), 0.05);
        assertEquals(60, c.getMaxY(), 0.05);
        assertTrue(c.contains(100, 50));
        assertFalse(c.contains(100, 62));
    }

    @Test
    void bezierRunsFromStartToEnd() {
        CubicBezierCurve b = new CubicBezierCurve(new Vec2(0, 0), new Vec2(0, 10), new Vec2(10, 10), new Vec2(10, 0), 4);
        Vec2 middle = b.pointAt(0.5f);
        // At t=0.5 the cubic weights are 1/8, 3/8, 3/8 and 1/8. That gives x = 3/8·10 + 1/8·10 = 5
        // and y = 3/8·10 + 3/8·10 = 7.5.
        assertEquals(5, middle.x, 1e-4);
        assertEquals(7.5, middle.y, 1e-4);
        float[] points = b.getPoints();
        // Four segments give five points, which is ten floats, and point 4 is the end point
        // (10,0).
        assertEquals(10, points.length);
        assertArrayEquals(new float[] {10, 0}, b.getPoint(4), 1e-4f);
    }

    @Test
    void roundedRectangleStaysInsideItsBox() {
        RoundedRectangle r = new RoundedRectangle(0, 0, 100, 50, 10);
        assertTrue(r.getPointCount() > 4);
        // Rounding the corners means the box corner (0,0) is not a point of the shape.
        assertFalse(r.hasPoint(0, 0));
        assertTrue(r.getMaxX() <= 100 && r.getMaxY() <= 50);
    }
}
