/*
 * Maps an option index to a stored value by shifting it left two bits, so index 3 becomes 12.
 */
package unnamed;

public final class ShiftedBitsLayout extends TextOption {
	private static final String EMPTY = "";
	
	public ShiftedBitsLayout(final BlockState source) {
		super(source, source, SidedBlock2.lookupNames);
	}

	@Override
	public int clampIndex(final int index) {
		return index << 2;
	}
}
