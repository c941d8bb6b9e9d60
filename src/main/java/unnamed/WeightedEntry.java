/*
 * A holder of a public, mutable int weight that WeightedRandom sums and counts down through.
 */
package unnamed;

/** An entry that is drawn at random in proportion to its weight. */
public class WeightedEntry {

	public int itemWeight;

	public WeightedEntry(int itemWeight) {
		this.itemWeight = itemWeight;
	}
}
