/*
 * Callback receiving a single point as two float coordinates.
 */
package unnamed;

public interface PointListener
{
    void onPoint(float x, float y);
}
