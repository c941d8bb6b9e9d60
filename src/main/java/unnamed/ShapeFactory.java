/*
 * Builds a Vec2 size from a width and a depth.
 */
package unnamed;

public interface ShapeFactory {
    public Vec2 createSize(float width, float depth);
}
