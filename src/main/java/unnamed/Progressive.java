/*
 * Reports a name, readiness, a delta and value scaling; getName and getBaseValue default to
 * getDisplayName and getDelta.
 */
package unnamed;

public interface Progressive {
	double scaleValue(double value);
	String getDisplayName();

	default String getName() {
		return getDisplayName();
	}
	boolean isReady();
	double getDelta();

	default double getBaseValue() {
		return getDelta();
	}
}
