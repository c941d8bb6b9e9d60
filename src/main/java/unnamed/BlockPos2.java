/*
 * Shapes cache their outline and the data derived from it behind a dirty flag. Readers call
 * ensureVertices, which rebuilds through the createPoints hooks only when the flag is set and then
 * derives centre, radius and bounds in that order. Moves shift the cached arrays in place instead
 * of rebuilding them. Queries such as contains, intersects and getSampler all read the outline
 * through getPoints, so they see the current position, and many public methods are aliases that
 * forward to one of these.
 */
package unnamed;

// The geometry base of the 2D library: a shape as its outline's vertices (x0, y0, x1, y1, ...) with bounds, centre and
// bounding radius, rebuilt when dirty. The shapes build their vertices under several names: createPoints calls them all.
public abstract class BlockPos2 {
    protected float[] vertices;
    protected float[] center;
    protected float x;
    protected float y;
    protected float maxX;
    protected float maxY;
    protected float minX;
    protected float minY;
    protected float boundingRadius;
    /**
     * Starts true so the first read builds everything; in this class only ensureVertices changes
     * it, clearing it after a rebuild.
     */
    protected boolean dirty = true;
    /**
     * Read by isClosed; an open shape drops its closing edge in intersects.
     */
    protected boolean closed = true;

    public BlockPos2 transform(Transform transform) {
        return snapshot(transform);
    }

    public BlockPos2 rotated(Transform transform) {
        return transform(transform);
    }

    public BlockPos2 withFacing(Transform transform) {
        return transform(transform);
    }

    // The shape's outline moved by the transform, as a polygon.
    public BlockPos2 snapshot(Transform transform) {
        // getPoints rebuilds first if dirty, and the transform writes into a new array, so this
        // shape's own vertices stay as they were.
        float[] points = getPoints();
        float[] moved = new float[points.length];
        transform.transformPoints(points, 0, moved, 0, points.length / 2);
        return new FloatRange(moved);
    }

    public void createPoints() {
        // Each hook is empty here, and ensureVertices reads this.vertices right after, so one of
        // these hooks must leave it non-null.
        updateVertices();
        buildPoints();
        recalculate();
        blend();
        computeLookupTable();
    }

    public void updateVertices() {
    }

    public void buildPoints() {
    }

    public void recalculate() {
    }

    public void blend() {
    }

    public void computeLookupTable() {
        initialize();
    }

    public void initialize() {
    }

    public void saveState() {
        updateBounds();
    }

    public void resetOffset() {
        updateBoundingRadius();
    }

    public void refreshCoords() {
        ensureVertices();
    }

    // Rebuilds the vertices, centre, radius and bounds if the shape changed.
    public void ensureVertices() {
        if (!this.dirty) {
            return;
        }
        createPoints();
        // The order matters: updateBounds computes the centre that updateBoundingRadius measures
        // from.
        updateBounds();
        updateBoundingRadius();
        // With no vertices the min and max keep their previous values. For (0,0),(4,0),(4,2) the
        // loop gives minX 0, maxX 4, minY 0 and maxY 2.
        if (this.vertices.length > 0) {
            this.maxX = this.minX = this.vertices[0];
            this.maxY = this.minY = this.vertices[1];
            for (int i = 0; i < this.vertices.length / 2; i++) {
                this.maxX = Math.max(this.maxX, this.vertices[i * 2]);
                this.maxY = Math.max(this.maxY, this.vertices[i * 2 + 1]);
                this.minX = Math.min(this.minX, this.vertices[i * 2]);
                this.minY = Math.min(this.minY, this.vertices[i * 2 + 1]);
            }
        }
        // Cleared last, so a hook that throws leaves the shape dirty and the next read tries
        // again.
        this.dirty = false;
    }

    public void refresh() {
        ensureVertices();
    }

    public void prepare() {
        ensureVertices();
    }

    // The centre: the mean of the vertices.
    public void updateBounds() {
        // Divides each coordinate by the count before adding: corners (0,0),(4,0),(4,2),(0,2) give
        // centre (2,1). With no vertices the centre stays (0,0).
        this.center = new float[] {0, 0};
        int count = this.vertices.length / 2;
        for (int i = 0; i < count; i++) {
            this.center[0] += this.vertices[i * 2] / count;
            this.center[1] += this.vertices[i * 2 + 1] / count;
        }
    }

    public void updateEdges() {
        updateBounds();
    }

    public void computeCenter() {
        updateBounds();
    }

    // The bounding radius: the greatest distance of a vertex from the centre.
    public void updateBoundingRadius() {
        // Compares squared distances and takes one square root at the end. With corners
        // (0,0),(4,0),(4,2),(0,2) and centre (2,1), every corner is at squared distance 5, so the
        // radius is about 2.236.
        float radius = 0;
        for (int i = 0; i < this.vertices.length / 2; i++) {
            float dx = this.vertices[i * 2] - this.center[0];
            float dy = this.vertices[i * 2 + 1] - this.center[1];
            radius = Math.max(radius, dx * dx + dy * dy);
        }
        this.boundingRadius = (float) Math.sqrt(radius);
    }

    public void updateNormals() {
        updateBoundingRadius();
    }

    public void updateExtents() {
        updateBoundingRadius();
    }

    public void computeExtent() {
        updateBoundingRadius();
    }

    public boolean isClosed() {
        return isValid();
    }

    public boolean isValid() {
        return this.closed;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public float getLeft() {
        return getX();
    }

    public float getTop() {
        return getY();
    }

    // The outline cut into triangles for the textured and mapped fills; null when it can't be cut.
    public Sampler getSampler() {
        // Each vertex pair becomes one outline point, in order; an odd trailing value is skipped
        // by the i + 1 check.
        float[] points = getPoints();
        Sampler sampler = new EarClipper();
        for (int i = 0; i + 1 < points.length; i += 2) {
            sampler.setRange(points[i], points[i + 1]);
        }
        // isValid does the cutting, so it must run before any triangle is read.
        return sampler.isValid() ? sampler : null;
    }

    // Ear clipping: cuts off, one at a time, a convex corner whose triangle holds no other outline point.
    private static final class EarClipper implements Sampler {
        private final java.util.ArrayList<float[]> outline = new java.util.ArrayList<float[]>();
        private final java.util.ArrayList<float[]> triangles = new java.util.ArrayList<float[]>();

        // The shapes of the library have no holes: an outline is one loop.
        public void flush() {
        }

        public void setRange(float x, float y) {
            this.outline.add(new float[] {x, y});
        }

        public boolean isValid() {
            // Works on a copy so the outline stays whole and isValid can run again; each run
            // clears the old triangles first.
            java.util.ArrayList<float[]> left = new java.util.ArrayList<float[]>(this.outline);
            float area = 0;
            // Twice the signed area by the shoelace sum, so (0,0),(4,0),(4,2),(0,2) give 16. Its
            // sign gives the winding, and corners are tested against that sign so either winding
            // works.
            for (int i = 0; i < left.size(); i++) {
                float[] a = left.get(i);
                float[] b = left.get((i + 1) % left.size());
                area += a[0] * b[1] - b[0] * a[1];
            }
            this.triangles.clear();
            // Cuts one ear per pass until three points remain, so an outline of n points yields n
            // - 2 triangles.
            while (left.size() > 3) {
                int ear = -1;
                // Takes the first corner in list order that turns the same way as the outline and
                // whose triangle holds no other remaining point.
                for (int i = 0; i < left.size() && ear < 0; i++) {
                    float[] a = left.get((i + left.size() - 1) % left.size());
                    float[] b = left.get(i);
                    float[] c = left.get((i + 1) % left.size());
                    if (cross(a, b, c) * area > 0 && !holdsAnother(left, a, b, c, area)) {
                        ear = i;
                    }
                }
                // With zero area no corner passes the greater-than-zero test, so an outline of
                // more than three points with no area fails here.
                if (ear < 0) {
                    return false;
                }
                this.triangles.add(new float[] {left.get((ear + left.size() - 1) % left.size())[0],
                        left.get((ear + left.size() - 1) % left.size())[1], left.get(ear)[0], left.get(ear)[1],
                        left.get((ear + 1) % left.size())[0], left.get((ear + 1) % left.size())[1]});
                // Removing the ear's middle corner shrinks the list, and the neighbours are looked
                // up again on the next pass.
                left.remove(ear);
            }
            // Fewer than three points give no triangle, so isValid is false and getSampler returns
            // null.
            if (left.size() == 3) {
                this.triangles.add(new float[] {left.get(0)[0], left.get(0)[1], left.get(1)[0], left.get(1)[1],
                        left.get(2)[0], left.get(2)[1]});
            }
            return !this.triangles.isEmpty();
        }

        private static float cross(float[] a, float[] b, float[] c) {
            // The turn at b: a=(0,0), b=(4,0), c=(4,2) give 4*2 - 0*0 = 8, a left turn, while a
            // right turn is negative.
            return (b[0] - a[0]) * (c[1] - b[1]) - (b[1] - a[1]) * (c[0] - b[0]);
        }

        private static boolean holdsAnother(java.util.ArrayList<float[]> left, float[] a, float[] b, float[] c,
                float area) {
            // The corners are matched by reference, and points on an edge (cross 0) count as
            // inside, so a repeated vertex blocks that ear.
            for (float[] p : left) {
                if (p != a && p != b && p != c && cross(a, b, p) * area >= 0 && cross(b, c, p) * area >= 0
                        && cross(c, a, p) * area >= 0) {
                    return true;
                }
            }
            return false;
        }

        public int getCapacity() {
            // Meaningful only after isValid has run.
            return this.triangles.size();
        }

        public float[] getPixelRow(int triangle, int corner) {
            float[] t = this.triangles.get(triangle);
            // corner runs from 0 to 2 within the triangle's six values.
            return new float[] {t[corner * 2], t[corner * 2 + 1]};
        }
    }

    public float readX() {
        return getX();
    }

    public float readY() {
        return getY();
    }

    public void setX(float x) {
        // setX and setY move the shape rather than just set a field, forwarding to addOffset and
        // subtractOffset.
        addOffset(x);
    }

    public void setY(float y) {
        subtractOffset(y);
    }

    public void setLocation(float x, float y) {
        setX(x);
        setY(y);
    }

    public void setPosition(float x, float y) {
        setLocation(x, y);
    }

    // Moves the shape so that its x is the given one.
    public void addOffset(float x) {
        // An unchanged x returns at once; otherwise the difference from the old x, such as 3 for x
        // going from 0 to 3, is added to every cached x value.
        if (x == this.x) {
            return;
        }
        float dx = x - this.x;
        this.x = x;
        // Builds the outline if it was never built, so there are arrays to shift.
        if (this.vertices == null || this.center == null) {
            ensureVertices();
        }
        for (int i = 0; i < this.vertices.length / 2; i++) {
            this.vertices[i * 2] += dx;
        }
        // The centre and bounds shift along with the vertices instead of being recomputed, and a
        // move leaves the radius unchanged.
        this.center[0] += dx;
        this.maxX += dx;
        this.minX += dx;
    }

    // Moves the shape so that its y is the given one.
    public void subtractOffset(float y) {
        // Mirrors addOffset for y: the difference from the old y is added to every cached y value.
        if (y == this.y) {
            return;
        }
        float dy = y - this.y;
        this.y = y;
        if (this.vertices == null || this.center == null) {
            ensureVertices();
        }
        for (int i = 0; i < this.vertices.length / 2; i++) {
            this.vertices[i * 2 + 1] += dy;
        }
        this.center[1] += dy;
        this.maxY += dy;
        this.minY += dy;
    }

    public float getCenterX() {
        ensureVertices();
        return this.center[0];
    }

    public float getCenterY() {
        ensureVertices();
        return this.center[1];
    }

    public void setCenterX(float centerX) {
        // Solves for the x that puts the centre at centerX: x 0, centre 2 and target 5 give
        // setX(3), which shifts the centre by 3 to 5.
        setX(centerX - getCenterX() + this.x);
    }

    public void setCenterY(float centerY) {
        // The same calculation as setCenterX, on the y axis.
        setY(centerY - getCenterY() + this.y);
    }

    public float getMinX() {
        ensureVertices();
        return this.minX;
    }

    public float getMinY() {
        ensureVertices();
        return this.minY;
    }

    public float getMaxX() {
        ensureVertices();
        return this.maxX;
    }

    public float getMaxY() {
        ensureVertices();
        return this.maxY;
    }

    public float getWidth() {
        return getMaxX() - getMinX();
    }

    public float getHeight() {
        return getMaxY() - getMinY();
    }

    public float[] getPoints() {
        ensureVertices();
        // This is the live cached array, not a copy, so writing to it changes the shape without
        // marking it dirty.
        return this.vertices;
    }

    // Splits every edge of the outline at its middle: a finer outline for a gradient fill (the diagram's TileMap).
    public void advance() {
        // Every edge, the last one wrapping to the first, gains its midpoint and the point count
        // doubles: (0,0),(4,0),(4,2) becomes (0,0),(2,0),(4,0),(4,1),(4,2),(2,1).
        ensureVertices();
        int count = this.vertices.length / 2;
        float[] finer = new float[count * 4];
        for (int i = 0; i < count; i++) {
            int next = (i + 1) % count;
            finer[i * 4] = this.vertices[i * 2];
            finer[i * 4 + 1] = this.vertices[i * 2 + 1];
            finer[i * 4 + 2] = (this.vertices[i * 2] + this.vertices[next * 2]) / 2;
            finer[i * 4 + 3] = (this.vertices[i * 2 + 1] + this.vertices[next * 2 + 1]) / 2;
        }
        // Only the vertices are replaced; the cached centre, radius and bounds keep their earlier
        // values.
        this.vertices = finer;
    }

    public int getPointCount() {
        ensureVertices();
        return this.vertices.length / 2;
    }

    public float[] getPoint(int index) {
        ensureVertices();
        // index must lie from 0 to getPointCount() - 1; there is no check beyond the array's own.
        return new float[] {this.vertices[index * 2], this.vertices[index * 2 + 1]};
    }

    public boolean hasPoint(float x, float y) {
        ensureVertices();
        for (int i = 0; i < this.vertices.length / 2; i++) {
            // Uses exact float equality, so a nearly equal point is not found.
            if (this.vertices[i * 2] == x && this.vertices[i * 2 + 1] == y) {
                return true;
            }
        }
        return false;
    }

    // Whether (x, y) lies inside the outline (even-odd crossing rule).
    public boolean contains(float x, float y) {
        float[] p = getPoints();
        int count = p.length / 2;
        boolean inside = false;
        // j trails i by one and starts at the last point, so every edge, the closing one included,
        // is tested once.
        for (int i = 0, j = count - 1; i < count; j = i++) {
            float xi = p[i * 2];
            float yi = p[i * 2 + 1];
            float xj = p[j * 2];
            float yj = p[j * 2 + 1];
            // Counts edges that straddle the horizontal line through y and cross it to the right
            // of x, and an odd count means inside. The straddle test also keeps yj - yi from being
            // zero in the division.
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }

    // Whether an edge of this outline crosses an edge of the other.
    public boolean intersects(BlockPos2 shape) {
        float[] a = getPoints();
        float[] b = shape.getPoints();
        int countA = a.length / 2;
        int countB = b.length / 2;
        // An open outline has one edge fewer, because its last point is not joined back to the
        // first.
        int edgesA = isClosed() ? countA : countA - 1;
        int edgesB = shape.isClosed() ? countB : countB - 1;
        for (int i = 0; i < edgesA; i++) {
            int i2 = (i + 1) % countA;
            for (int j = 0; j < edgesB; j++) {
                int j2 = (j + 1) % countB;
                if (segmentsCross(a[i * 2], a[i * 2 + 1], a[i2 * 2], a[i2 * 2 + 1],
                        b[j * 2], b[j * 2 + 1], b[j2 * 2], b[j2 * 2 + 1])) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean segmentsCross(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        // ua and ub locate where the two lines meet along each segment; both within 0..1,
        // endpoints included, means the segments touch. Parallel or collinear segments, with a
        // zero denominator, count as not crossing.
        float denominator = (y4 - y3) * (x2 - x1) - (x4 - x3) * (y2 - y1);
        if (denominator == 0) {
            return false;
        }
        float ua = ((x4 - x3) * (y1 - y3) - (y4 - y3) * (x1 - x3)) / denominator;
        float ub = ((x2 - x1) * (y1 - y3) - (y2 - y1) * (x1 - x3)) / denominator;
        return ua >= 0 && ua <= 1 && ub >= 0 && ub <= 1;
    }

    public static String decodeString(String text) {
        // Returns its text unchanged.
        return text;
    }
}
