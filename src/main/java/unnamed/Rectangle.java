/*
 * Axis-aligned rectangle shape that caches its right and bottom edges next to origin and size. The
 * setters mark the shape dirty only when a value actually changes. updateVertices rebuilds the
 * four corners and refreshes the cached edges from them. Intersection tests handle rectangles
 * directly and hand circles and other shapes to their own code.
 */
package unnamed;

public class Rectangle extends BlockPos2 {
    public float height;
    public float width;
    protected float left;
    protected float right;
    protected float top;
    protected float bottom;

    /**
     * Static test with inclusive edges, taking (f, f2) as the point, (f3, f4) as the origin and
     * (f5, f6) as the size. A point exactly on an edge counts as inside, unlike the instance
     * contains below.
     */
    public static boolean contains(float f, float f2, float f3, float f4, float f5, float f6) {
        if (f >= f3 && f2 >= f4 && f <= f3 + f5 && f2 <= f4 + f6) {
            return true;
        }
        return false;
    }

    public void setHeight(float f) {
        if (f != this.height) {
            this.dirty = true;
            this.height = f;
            // Only bottom is refreshed; top is reassigned only when the vertices are rebuilt.
            this.bottom = this.y + f;
        }
    }

    /**
     * Assigns the fields directly rather than through the setters, then builds the vertices at
     * once so the shape is usable as soon as it is constructed.
     */
    public Rectangle(float f, float f2, float f3, float f4) {
        this.x = f;
        this.y = f2;
        this.width = f3;
        this.height = f4;
        this.right = this.x + this.width;
        this.bottom = this.y + this.height;
        this.ensureVertices();
    }

    @Override
    public float getWidth() {
        return this.width;
    }

    /**
     * Position is set before size, so setWidth and setHeight compute right and bottom from the new
     * origin.
     */
    public void setBounds(float f, float f2, float f3, float f4) {
        this.setX(f);
        this.setY(f2);
        this.setSize(f3, f4);
    }

    @Override
    public boolean intersects(BlockPos2 shape) {
        if (shape instanceof Rectangle) {
            Rectangle rectangle = (Rectangle)shape;
            // Uses strict comparisons, so rectangles that only touch along an edge still count as
            // intersecting.
            if (this.x > rectangle.x + rectangle.width) {
                return false;
            }
            if (this.x + this.width < rectangle.x) {
                return false;
            }
            if (this.y > rectangle.y + rectangle.height) {
                return false;
            }
            if (this.y + this.height < rectangle.y) {
                return false;
            }
            return true;
        }
        if (shape instanceof Circle) {
            // The circle runs the actual test, which keeps rectangle–circle logic in one place.
            return this.intersectsRect((Circle) shape);
        }
        return super.intersects(shape);
    }

    public void setSize(float f, float f2) {
        this.setWidth(f);
        this.setHeight(f2);
    }

    public void setWidth(float f) {
        if (f != this.width) {
            this.dirty = true;
            this.width = f;
            this.right = this.x + f;
        }
    }

    private boolean intersectsRect(Circle circle) {
        return circle.intersects(this);
    }

    /**
     * Leaves this rectangle unchanged and returns a new polygon holding a transformed copy of its
     * corners. The origin is transformed separately as a single point.
     */
    @Override
    public BlockPos2 transform(Transform transform) {
        this.ensureVertices();
        FloatRange polygon = new FloatRange();
        float[] arrf2 = new float[this.vertices.length];
        // Vertices are stored as x, y pairs, hence length / 2 points.
        transform.transformPoints(this.vertices, 0, arrf2, 0, this.vertices.length / 2);
        polygon.vertices = arrf2;
        float[] position = {this.x, this.y};
        transform.transformPoints(position, 0, position, 0, 1);
        polygon.x = position[0];
        polygon.y = position[1];
        polygon.updateEdges();
        polygon.ensureVertices();
        return polygon;
    }

    public void scale(float f, float f2) {
        // Each axis passes size × (factor − 1) to grow as the amount added on each side.
        this.grow(this.getWidth() * (f - 1.0f), this.getHeight() * (f2 - 1.0f));
    }

    public void setBounds(Rectangle rectangle) {
        this.setBounds(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    /**
     * Expands by f on the left and right and by f2 on the top and bottom, keeping the centre
     * fixed. Example: x = 0, width = 10, grow(2, 0) gives x = −2 and width 14. Negative values
     * shrink the rectangle.
     */
    public void grow(float f, float f2) {
        this.setX(this.getX() - f);
        this.setY(this.getY() - f2);
        this.setWidth(this.getWidth() + f * 2.0f);
        this.setHeight(this.getHeight() + f2 * 2.0f);
    }

    @Override
    public String toString() {
        return new StringBuilder().insert(0, StringDecoder.decodeString("")).append(this.width).append(Profile.decodeString("")).append(this.height).append(StringDecoder.decodeString("")).toString();
    }

    @Override
    public float getHeight() {
        return this.height;
    }

    /**
     * Exclusive on all four edges and reads the cached right and bottom, so it relies on those
     * fields being current.
     */
    @Override
    public boolean contains(float f, float f2) {
        if (f <= this.getX()) {
            return false;
        }
        if (f2 <= this.getY()) {
            return false;
        }
        if (f >= this.right) {
            return false;
        }
        if (f2 >= this.bottom) {
            return false;
        }
        return true;
    }

    @Override
    public void updateVertices() {
        float f = this.width;
        float f2 = this.height;
        // Corner order is (x, y), (x + w, y), (x + w, y + h), (x, y + h); the edge cache below is
        // read back from those slots.
        this.vertices = new float[8];
        this.vertices[0] = this.x;
        this.vertices[1] = this.y;
        this.vertices[2] = this.x + f;
        this.vertices[3] = this.y;
        this.vertices[4] = this.x + f;
        this.vertices[5] = this.y + f2;
        this.vertices[6] = this.x;
        this.vertices[7] = this.y + f2;
        this.right = this.vertices[2];
        this.bottom = this.vertices[5];
        this.left = this.vertices[0];
        this.top = this.vertices[1];
        this.updateEdges();
        this.updateNormals();
    }
}
