/*
 * Something with a position, given as x and y floats and as a vector.
 */
package unnamed;

public interface Positioned {

    public float getX();

    public float getY();

    public Vector3 getVector();
}
