/*
 * Smoke particle with gravity 0.04; when f is zero and h or g is nonzero, its motion becomes (h,
 * 0.1, g) after initialize.
 */
package unnamed;

public final class WeightedPath extends SmokeParticle {

	public WeightedPath(World2 map, double x, double z, double k, double h,
			double f, double g) {
		super(map, x, z, k);
		gravity = 0.04f;
		initialize();
		if (f == 0) {
			if (h != 0 || g != 0) {
				motionX = h;
				motionY = f + 0.1D;
				motionZ = g;
			}
		}

	}

	private static final String EMPTY = "";

}
