package unnamed;

/**
 * Mapper is class, which can take value of parameter and convert its
 * value to some another value, defined by implementing class.
 *
 */
public interface FloatMapper {
	/**
	 * Maps parameter value.
	 * @param value parameter value
	 * @return mapped value.
	 */
	public float map(float value);
}
