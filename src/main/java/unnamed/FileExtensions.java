/*
 * Turns each BlockPos2 point array into a closed java.awt.geom.Path2D, runs the boolean operation
 * on java.awt.geom.Area objects, then walks the resulting area's path segments and rebuilds flat
 * coordinate arrays, one FloatRange per closed outline. A listener is optional: set it with
 * loadFiles before calling mergePaths or findPaths. When it is null, no point is checked against
 * the inputs. When it is set, kept points go to onOrigin or onTarget while the outlines are
 * walked, and the input vertices that vanished go to onAnchor after the walk.
 */
package unnamed;

import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

// union and subtraction of two outlines; the listener hears every point kept from an outline, every new crossing
// point and every outline point that falls away
public class FileExtensions {
    /**
     * Stays null until loadFiles is called. combine tests it before every listener call, so the
     * geometry works without one.
     */
    private PositionListener listener;

    public void loadFiles(PositionListener listener) {
        this.listener = listener;
    }

    public BlockPos2[] mergePaths(BlockPos2 target, BlockPos2 other) {
        return this.combine(target, other, true);
    }

    /**
     * Subtracts other from target, so the argument order matters: it answers target minus other,
     * not other minus target.
     */
    public BlockPos2[] findPaths(BlockPos2 target, BlockPos2 other) {
        return this.combine(target, other, false);
    }

    private BlockPos2[] combine(BlockPos2 first, BlockPos2 second, boolean union) {
        Area area = new Area(toPath(first));
        if (union) {
            area.add(new Area(toPath(second)));
        } else {
            area.subtract(new Area(toPath(second)));
        }
        List<BlockPos2> shapes = new ArrayList<>();
        List<Float> outline = new ArrayList<>();
        List<float[]> kept = new ArrayList<>();
        float[] segment = new float[6];
        // Only move, line and close segments are acted on. Any other segment type the area yields
        // is skipped, so only straight-line vertices are gathered.
        for (PathIterator iterator = area.getPathIterator(null); !iterator.isDone(); iterator.next()) {
            int type = iterator.currentSegment(segment);
            // A move begins a new outline, so the points gathered so far are flushed first.
            if (type == PathIterator.SEG_MOVETO) {
                addShape(shapes, outline);
            }
            if (type == PathIterator.SEG_MOVETO || type == PathIterator.SEG_LINETO) {
                outline.add(segment[0]);
                outline.add(segment[1]);
                kept.add(new float[] {segment[0], segment[1]});
                if (this.listener != null) {
                    // A kept point within 0.01 on both axes of any vertex of either input counts
                    // as an original vertex; otherwise it is a newly made crossing. For example,
                    // with an input vertex at (2, 3), a result point (2.004, 3) goes to onOrigin
                    // and (1.5, 3) goes to onTarget.
                    if (isVertex(first, segment[0], segment[1]) || isVertex(second, segment[0], segment[1])) {
                        this.listener.onOrigin(segment[0], segment[1]);
                    } else {
                        this.listener.onTarget(segment[0], segment[1]);
                    }
                }
            } else if (type == PathIterator.SEG_CLOSE) {
                // A close segment carries no coordinates; it only ends the current outline.
                addShape(shapes, outline);
            }
        }
        // Flushes an outline that no close segment ended. After a close the list is already empty,
        // so nothing is added twice.
        addShape(shapes, outline);
        if (this.listener != null) {
            // Runs only after the walk, because it needs every kept point of the result.
            reportDropped(first, kept);
            reportDropped(second, kept);
        }
        return shapes.toArray(new BlockPos2[0]);
    }

    private void reportDropped(BlockPos2 shape, List<float[]> kept) {
        float[] points = shape.getPoints();
        for (int i = 0; i + 1 < points.length; i += 2) {
            boolean found = false;
            for (float[] point : kept) {
                // Uses the same 0.01 tolerance as isVertex and scans every kept point without
                // stopping early. The cost is the number of input points times the number of kept
                // points.
                found |= Math.abs(point[0] - points[i]) < 0.01F && Math.abs(point[1] - points[i + 1]) < 0.01F;
            }
            if (!found) {
                this.listener.onAnchor(points[i], points[i + 1]);
            }
        }
    }

    private static boolean isVertex(BlockPos2 shape, float x, float y) {
        float[] points = shape.getPoints();
        for (int i = 0; i + 1 < points.length; i += 2) {
            if (Math.abs(points[i] - x) < 0.01F && Math.abs(points[i + 1] - y) < 0.01F) {
                return true;
            }
        }
        return false;
    }

    private static void addShape(List<BlockPos2> shapes, List<Float> outline) {
        // Six floats make three x,y points, so fragments of one or two points are never turned
        // into shapes. The clear after this test runs either way, so a rejected fragment cannot
        // leak into the next outline.
        if (outline.size() >= 6) {
            float[] coords = new float[outline.size()];
            for (int i = 0; i < coords.length; ++i) {
                coords[i] = outline.get(i);
            }
            shapes.add(new FloatRange(coords));
        }
        outline.clear();
    }

    private static Path2D toPath(BlockPos2 shape) {
        float[] points = shape.getPoints();
        Path2D.Float path = new Path2D.Float();
        // The i + 1 bound ignores a trailing odd coordinate. The first pair starts the path and
        // every later pair draws a line to it.
        for (int i = 0; i + 1 < points.length; i += 2) {
            if (i == 0) {
                path.moveTo(points[i], points[i + 1]);
            } else {
                path.lineTo(points[i], points[i + 1]);
            }
        }
        path.closePath();
        return path;
    }

    /**
     * This helper and the two below return their argument unchanged.
     */
    public static String decodeString(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String xorTransform(String value) {
        return value;
    }
}
