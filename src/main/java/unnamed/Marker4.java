package unnamed;

/**
 * Extends Container2 with center coordinates and a speed, all as doubles.
 */
public interface Marker4 extends Container2 {
    double getCenterX();

    double getCenterY();

    double getSpeed();
}
