package unnamed;

/**
 * A source of string codes
 */
public interface StringLookup {
	/**
	 * Get the string with index i
	 * 
	 * @param i The index of the string to get
	 * @return The string requested
	 */
	public String lookup(int i);
}
