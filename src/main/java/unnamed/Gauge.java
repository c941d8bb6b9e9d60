/*
 * Declares a gauge with reset, state, value, enable and threshold queries plus three computations;
 * stop defaults to reset.
 */
package unnamed;

public interface Gauge
{
	void reset();

	int getState();

	float getValue();

	int computeDelta(float first, float second, boolean override);

	int computeLevel(float first, float second, boolean override);

	int computeWeighted(float first, float second, boolean flag, float t, float win, float loss);

	boolean isEnabled();

	boolean isAbove(float threshold);

	default void stop() {
		reset();
	}
}
