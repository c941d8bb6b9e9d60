package unnamed;

public interface Progressive {
	double scaleValue(double value);
	String getDisplayName();
	boolean isReady();
	double getDelta();

	default double getBaseValue() {
		return getDelta();
	}
}
