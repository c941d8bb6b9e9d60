/*
 * Draws icon 1 from the shared icon source for every state and side.
 */
package unnamed;

public final class SimpleBlock extends RedstoneWire8 {

	@Override
	public BlockMeta getIcon(int state, int side) {
		return Block.simpleIconSource.getMeta(1);
	}

	private static final String EMPTY = "";

	public SimpleBlock() {
		super(false);
	}
}
