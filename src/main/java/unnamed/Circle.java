/*
 * A CircleShape whose x and y radii are equal; setRadius keeps them equal, and getRadius reads the
 * x radius.
 */
package unnamed;

public class Circle extends CircleShape {
    public Circle(float centerX, float centerY, float radius) {
        super(centerX, centerY, radius, radius);
    }

    public float getRadius() {
        return getRadiusX();
    }

    public void setRadius(float radius) {
        setRadii(radius, radius);
    }
}
