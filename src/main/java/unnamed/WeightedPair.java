/*
 * Pairs a Placement with an index; getData builds a new Placement from the stored one on each
 * call.
 */
package unnamed;

public final class WeightedPair implements IndexedValue {

	private final Placement data;
	
	private final int index;

	public WeightedPair(Placement placement, int index) {
		this.data = placement;
		this.index = index;
	}

	@Override
	public Placement getData() {
		return new Placement(this.data);
	}

	@Override
	public int getIndex() {
		return index;
	}
}
