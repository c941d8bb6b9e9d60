/*
 * A mutable point with public x and y, a copy constructor and straight-line distance; e.g. from
 * (0, 0) to (3, 4) gives sqrt(9 + 16) = 5.
 */
package unnamed;

// A point of the geometry.
public class Vec2 {
    public float x;
    public float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vec2(Vec2 other) {
        this(other.x, other.y);
    }

    public float distanceTo(Vec2 other) {
        float dx = other.x - this.x;
        float dy = other.y - this.y;
        return (float)Math.sqrt(dx * dx + dy * dy);
    }
}
