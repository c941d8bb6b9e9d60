/*
 * Numeric option bounded by a minimum and maximum. The constructor rejects inverted bounds or an
 * out-of-range starting value, and scaleValue pins later values into the same range.
 */
package unnamed;

public final class ClampedDoubleSetting extends AbstractNamedOption {
	
	private final double max;
	private static final String EMPTY = "";
	private final double min;
	private String description;
	
	public ClampedDoubleSetting setDescription(String description) {
		this.description = description;
		return this;
	}
	
	@Override
	public double scaleValue(double value) {
		// Clamps rather than rejects: with min 0 and max 10, 12 becomes 10 and -3 becomes 0.
		if (value < this.min) {
			value = this.min;
		}
		if (value > this.max) {
			value = this.max;
		}
		return value;
	}
	
	public ClampedDoubleSetting(String type, double value, double min, double max) {
		super(type, value);
		this.min = min;
		this.max = max;
		if (min > max) {
			throw new IllegalArgumentException(OptionStrings.unscramble(""));
		}
		if (value < min) {
			throw new IllegalArgumentException(OptionMessages.unscramble(""));
		}
		if (value > max) {
			throw new IllegalArgumentException(OptionStrings.unscramble(""));
		}
	}
	
	public String getDescription() {
		return this.description;
	}

	/**
	 * The name is the description, so it stays null until setDescription is called.
	 */
	public String getName() {
		return getDescription();
	}
	
}
