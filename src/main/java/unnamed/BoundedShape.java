/*
 * Abstract trackable that keeps an origin, depth and sky-light value in public fields, reports
 * them through the overridden getters, and forwards handle straight to the subclass's update.
 */
package unnamed;

public abstract class BoundedShape extends AbstractTrackable {

	public BoundedShape(Canvas2 source) {
		super(source);
	}

	public int originX, originY;
	public int depth;
	public int skyLight;

	/**
	 * Returns originX, so each moveTo call changes this value as well.
	 */
	@Override
	public int getBlockLight() {
		return originX;
	}

	@Override
	public int getBiome() {
		return depth;
	}

	@Override
	public int getSkyLight() {
		return skyLight;
	}

	@Override
	public int getMinY() {
		return originY;
	}

	@Override
	public void moveTo(int x, int y) {
		originX = x;
		originY = y;
	}

	@Override
	public void handle(Canvas2 source, Graphics2 graphics)
			throws GameException3 {
		update(source, graphics);
	}

	// Called from handle with the same arguments
	public abstract void update(Canvas2 source, Graphics2 graphics);

}
