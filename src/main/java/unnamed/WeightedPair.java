package unnamed;

public final class WeightedPair implements IndexedValue {

	private final Placement data;
	
	private final int index;

	public WeightedPair(Placement arg0, int index) {
		this.data = arg0;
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
