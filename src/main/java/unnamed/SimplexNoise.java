/*
 * Each octave gets a random offset and a shuffled table of the numbers 0 to 255, and that table is
 * then repeated. sample skews a point onto a triangle grid and sums three corner contributions.
 * generateNoise2D adds those samples octave by octave into a reused buffer.
 */
package unnamed;

import java.util.Random;

/** Two-dimensional simplex noise in octaves, each at half the previous frequency and twice its weight. */
public final class SimplexNoise {

	/**
	 * There are eight gradient directions, picked by the low three bits of the hash.
	 */
	private static final int[][] GRADIENTS = { { 1, 1 }, { -1, 1 }, { 1, -1 }, { -1, -1 }, { 1, 0 }, { -1, 0 },
			{ 0, 1 }, { 0, -1 } };
	/**
	 * SKEW is about 0.366 and maps input space onto the triangle grid. UNSKEW is about 0.211 and
	 * maps grid points back.
	 */
	private static final double SKEW = 0.5D * (Math.sqrt(3.0D) - 1.0D);
	private static final double UNSKEW = (3.0D - Math.sqrt(3.0D)) / 6.0D;

	/**
	 * Each table has 512 entries, so the nested lookup in corner never needs a second wrap.
	 */
	private final int[][] permutations;
	private final double[] offsetsX;
	private final double[] offsetsZ;

	public SimplexNoise(Random random, int octaveCount) {
		this.permutations = new int[octaveCount][512];
		this.offsetsX = new double[octaveCount];
		this.offsetsZ = new double[octaveCount];
		for (int octave = 0; octave < octaveCount; ++octave) {
			int[] p = this.permutations[octave];
			this.offsetsX[octave] = random.nextDouble() * 256.0D;
			this.offsetsZ[octave] = random.nextDouble() * 256.0D;
			// The table starts as the identity, then is shuffled so each octave gets a different
			// order from the same Random.
			for (int i = 0; i < 256; ++i) {
				p[i] = i;
			}
			for (int i = 0; i < 256; ++i) {
				// This is a Fisher-Yates swap with j drawn from i to 255, so position i is final
				// once its iteration ends.
				int j = random.nextInt(256 - i) + i;
				int swap = p[i];
				p[i] = p[j];
				p[j] = swap;
				// Copying at this point is correct because later iterations only swap positions
				// above i.
				p[i + 256] = p[i];
			}
		}
	}

	private static double corner(int[] p, int i, int j, double x, double y) {
		// A corner farther than the squared radius 0.5 contributes nothing, and inside it the
		// weight falls off as t to the fourth power.
		double t = 0.5D - x * x - y * y;
		if (t < 0.0D) {
			return 0.0D;
		}
		// The inner index is at most 255 and the value added to it at most 255, so the outer index
		// stays below 512.
		int[] g = GRADIENTS[p[(i & 255) + p[j & 255]] & 7];
		t *= t;
		return t * t * (g[0] * x + g[1] * y);
	}

	private static double sample(int[] p, double x, double y) {
		double s = (x + y) * SKEW;
		// Flooring the skewed point gives the cell. t undoes the skew to find the cell origin in
		// input space.
		int i = FastMath.floorToInt(x + s);
		int j = FastMath.floorToInt(y + s);
		double t = (i + j) * UNSKEW;
		double x0 = x - (i - t);
		double y0 = y - (j - t);
		// This picks the triangle. For x0 0.3 and y0 0.1 the point is in the lower one, and the
		// middle corner is (i + 1, j).
		int i1 = x0 > y0 ? 1 : 0;
		int j1 = 1 - i1;
		double x1 = x0 - i1 + UNSKEW;
		double y1 = y0 - j1 + UNSKEW;
		double x2 = x0 - 1.0D + 2.0D * UNSKEW;
		double y2 = y0 - 1.0D + 2.0D * UNSKEW;
		// The factor 70 scales the summed contributions up to about unit range.
		return 70.0D * (corner(p, i, j, x0, y0) + corner(p, i + i1, j + j1, x1, y1) + corner(p, i + 1, j + 1, x2, y2));
	}

	/** Fills the buffer (x outer, z inner) with the octaves' sum over sizeX by sizeZ points in the given steps. */
	public double[] generateNoise2D(double[] buffer, int x, int z, int sizeX, int sizeZ, double scaleX, double scaleZ,
			double ignoredScale) {
		// A buffer that is missing or too small is replaced. One that is large enough is reused,
		// and entries beyond sizeX times sizeZ are zeroed as well.
		if (buffer == null || buffer.length < sizeX * sizeZ) {
			buffer = new double[sizeX * sizeZ];
		}
		java.util.Arrays.fill(buffer, 0.0D);
		double factor = 1.0D;
		for (int octave = 0; octave < this.permutations.length; ++octave) {
			int index = 0;
			for (int ix = 0; ix < sizeX; ++ix) {
				for (int iz = 0; iz < sizeZ; ++iz) {
					// The index runs z fastest, so point (ix, iz) sits at ix * sizeZ + iz.
					buffer[index++] += sample(this.permutations[octave], (x + ix) * scaleX * factor + this.offsetsX[octave],
							(z + iz) * scaleZ * factor + this.offsetsZ[octave]) / factor;
				}
			}
			// Each octave samples at half the previous frequency and divides by the halved factor.
			// With three octaves the weights are 1, 2 and 4.
			factor /= 2.0D;
		}
		return buffer;
	}
}
