/*
 * Checks how Path samples cubic curves and applies transforms. A path begun at a point gains ten
 * sampled points for each curve, and a curve that ends where the path already stands adds none. A
 * transform returns a new shape with every point moved and the closed flag kept. The second test
 * reads the private subpaths field by reflection, so renaming that field breaks it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;

// The 2D library's path as ShapeDemo builds it: a start point, cubic curves cut into ten segments each, transforms.
class EntitiesPathTest {

    @Test
    void curvesAreSampledAndTheTransformMovesEveryPoint() {
        Path path = new Path(100f, 100f);
        path.curveTo(200f, 200f, 200f, 100f, 100f, 200f);
        // Eleven points are the start point plus one point for each of the ten segments.
        assertEquals(11, path.getPointCount());
        // Point 5 lies at t = 0.5, where x = 0.125·100 + 0.375·200 + 0.375·100 + 0.125·200 = 150,
        // and y comes to 150 the same way.
        assertArrayEquals(new float[] {150f, 150f}, path.getPoint(5), 0.001f);
        assertArrayEquals(new float[] {200f, 200f}, path.getPoint(10), 0.001f);

        path.curveTo(200f, 200f, 300f, 300f, 400f, 400f);
        assertEquals(11, path.getPointCount(), "a curve to the point it starts at adds nothing");

        path.close();
        // A half turn about 100,100 maps each point p to 200 − p, so 200,200 goes to 0,0 and the
        // start point stays where it is.
        BlockPos2 turned = path.transform(Transform.of((float) Math.PI, 100f, 100f));
        assertArrayEquals(new float[] {0f, 0f}, turned.getPoint(10), 0.001f);
        assertArrayEquals(new float[] {100f, 100f}, turned.getPoint(0), 0.001f);
        assertTrue(turned.isClosed());
    }

    @Test
    void aMoveStartsASubpathAtItsPointAndTheNextCurveStartsThere() throws ReflectiveOperationException {
        Path path = new Path(100f, 100f);
        path.moveTo(0f, 0f);
        path.curveTo(100f, 100f, 0f, 0f, 100f, 100f);
        // Only the stored subpaths show where a subpath begins, so the test opens the private list
        // and reads its first entry.
        Field subpaths = Path.class.getDeclaredField("subpaths");
        subpaths.setAccessible(true);
        List subpath = (List) ((List) subpaths.get(path)).get(0);
        assertEquals(11, subpath.size());
        assertArrayEquals(new float[] {0f, 0f}, (float[]) subpath.get(0));
        // The curve runs from 0,0 with controls 0,0 and 100,100 to 100,100, so at t = 0.5 each
        // coordinate is 0.375·100 + 0.125·100 = 50.
        assertArrayEquals(new float[] {50f, 50f}, (float[]) subpath.get(5), 0.001f);
    }
}
