/*
 * Callback receiving an AbstractTrackable loader through onReady.
 */
package unnamed;

public interface ReadyListener
{
    void onReady(AbstractTrackable loader);
}
