/*
 * Triangulates a convex quadrilateral and a concave hexagon through FloatRange.getSampler, then
 * checks the triangles against the outline's own area.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DemosDemoApp2Test {
    /**
     * Half the absolute cross product of the two edges leaving a, which is the area of triangle
     * abc whatever its winding.
     */
    private static float area(float[] a, float[] b, float[] c) {
        return Math.abs((b[0] - a[0]) * (c[1] - a[1]) - (c[0] - a[0]) * (b[1] - a[1])) / 2;
    }

    // The textured fills draw a shape as the triangles of its outline: they must cover it exactly, concave or not.
    @Test
    void texturedFillsCutTheOutlineIntoTrianglesThatCoverItExactly() {
        FloatRange polygon = new FloatRange();
        polygon.add(120, 120);
        polygon.add(420, 100);
        polygon.add(620, 420);
        polygon.add(300, 320);
        // Six points, given as x then y, with a notch that makes the outline concave.
        FloatRange concave = new FloatRange(new float[] {300, 100, 320, 200, 350, 210, 280, 250, 300, 200, 240, 150});

        for (FloatRange shape : new FloatRange[] {polygon, concave}) {
            float[] p = shape.getPoints();
            float outline = 0;
            // Shoelace sum over consecutive points, with the modulo wrapping the last point back
            // to the first: x_i * y_(i+1) - x_(i+1) * y_i. Half its absolute value is the enclosed
            // area.
            for (int i = 0; i < p.length; i += 2) {
                outline += p[i] * p[(i + 3) % p.length] - p[(i + 2) % p.length] * p[i + 1];
            }
            Sampler triangles = shape.getSampler();
            // An outline of n points splits into n - 2 triangles: 2 for the four-point shape and 4
            // for the six-point one.
            assertEquals(p.length / 2 - 2, triangles.getCapacity());
            float covered = 0;
            for (int t = 0; t < triangles.getCapacity(); t++) {
                float[] a = triangles.getVertex(t, 0);
                float[] b = triangles.getVertex(t, 1);
                float[] c = triangles.getVertex(t, 2);
                covered += area(a, b, c);
                // Every triangle's centroid must lie inside the shape, which rules out a triangle
                // laid across the notch.
                assertTrue(shape.contains((a[0] + b[0] + c[0]) / 3, (a[1] + b[1] + c[1]) / 3));
            }
            // The summed triangle areas must equal the outline's area to within 0.01.
            assertEquals(Math.abs(outline) / 2, covered, 0.01F);
        }
    }
}
