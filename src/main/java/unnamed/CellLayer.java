/*
 * Keeps ZoomLayer's seed and parent and answers choose by handing all four corner values to
 * pickRandom.
 */
package unnamed;

/** A zoom whose cell between four parent cells takes any one of them, so that shapes break up into cells. */
public final class CellLayer extends ZoomLayer {

	public CellLayer(long seed, SeededRandom parent) {
		super(seed, parent);
	}

	@Override
	protected int choose(int topLeft, int topRight, int bottomLeft, int bottomRight) {
		return this.pickRandom(topLeft, topRight, bottomLeft, bottomRight);
	}
}
