/*
 * Receives three separate x and y coordinate pairs through callbacks.
 */
package unnamed;

public interface PositionListener {
    void onOrigin(float x, float y);

    void onAnchor(float x, float y);

    void onTarget(float x, float y);
}
