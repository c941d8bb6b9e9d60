package unnamed;

/**
 * Implemented by objects that can be labeled.
 */
public interface Labeled {
	/**
	 * Returns label.
	 * @return label
	 */
	public String getLabel();
	/**
	 * Returns bound box.
	 * @return bound box.
	 */
	public Entity getBox();
}
