/*
 * Builds improved Perlin noise from two things: a shuffled permutation of 0 to 255, stored twice
 * so lookups up to index 511 need no wrapping, and a random offset in [0, 256) on each axis.
 * sample shifts the point by that offset and hashes the eight corners of its unit cube. It then
 * blends the corners' gradient dot products with fade-weighted lerps. addNoise sums scaled samples
 * over a grid into a caller's buffer. The same sequence of draws from the Random always yields the
 * same octave.
 */
package unnamed;

import java.util.Random;

/** One octave of gradient noise: a permutation and an offset drawn from the random it is given. */
public final class NoiseOctave {

	private final int[] permutations = new int[512];
	public double xCoord;
	public double yCoord;
	public double zCoord;

	public NoiseOctave(Random random) {
		this.xCoord = random.nextDouble() * 256.0D;
		this.yCoord = random.nextDouble() * 256.0D;
		this.zCoord = random.nextDouble() * 256.0D;
		for (int i = 0; i < 256; ++i) {
			this.permutations[i] = i;
		}
		// This is a Fisher–Yates shuffle. Position i is final once its swap is done, because later
		// steps only swap positions above i. That is why it can be copied into i + 256 right away.
		for (int i = 0; i < 256; ++i) {
			int j = random.nextInt(256 - i) + i;
			int swap = this.permutations[i];
			this.permutations[i] = this.permutations[j];
			this.permutations[j] = swap;
			this.permutations[i + 256] = this.permutations[i];
		}
	}

	private static double fade(double t) {
		// Computes 6t^5 − 15t^4 + 10t^3. It gives 0 at 0, 0.5 at 0.5 and 1 at 1, and its slope is
		// zero at both ends.
		return t * t * t * (t * (t * 6.0D - 15.0D) + 10.0D);
	}

	private static double lerp(double t, double a, double b) {
		return a + t * (b - a);
	}

	private static double grad(int hash, double x, double y, double z) {
		// The low four bits pick the gradient. For example, hash 5 gives u = x and v = z; bit 1
		// negates u and bit 2 does not, so the result is −x + z.
		int h = hash & 15;
		double u = h < 8 ? x : y;
		double v = h < 4 ? y : (h == 12 || h == 14 ? x : z);
		return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
	}

	/** The noise at a point, between about -1 and 1. */
	public double sample(double x, double y, double z) {
		x += this.xCoord;
		y += this.yCoord;
		z += this.zCoord;
		// After subtracting these, each coordinate keeps only its offset from its integer cell
		// corner.
		int fx = FastMath.floorToInt(x);
		int fy = FastMath.floorToInt(y);
		int fz = FastMath.floorToInt(z);
		x -= fx;
		y -= fy;
		z -= fz;
		// Masking keeps cell indices in 0..255 even for negative cells, since −1 & 255 = 255.
		// p[ix] + iy is at most 510, so indices like a + 1 and aa + 1 never exceed 511.
		int ix = fx & 255;
		int iy = fy & 255;
		int iz = fz & 255;
		double u = fade(x);
		double v = fade(y);
		double w = fade(z);
		int[] p = this.permutations;
		int a = p[ix] + iy;
		int aa = p[a] + iz;
		int ab = p[a + 1] + iz;
		int b = p[ix + 1] + iy;
		int ba = p[b] + iz;
		int bb = p[b + 1] + iz;
		// Trilinear blend of the eight corner gradients: first along x with u, then y with v, then
		// z with w.
		return lerp(w,
				lerp(v, lerp(u, grad(p[aa], x, y, z), grad(p[ba], x - 1.0D, y, z)),
						lerp(u, grad(p[ab], x, y - 1.0D, z), grad(p[bb], x - 1.0D, y - 1.0D, z))),
				lerp(v, lerp(u, grad(p[aa + 1], x, y, z - 1.0D), grad(p[ba + 1], x - 1.0D, y, z - 1.0D)),
						lerp(u, grad(p[ab + 1], x, y - 1.0D, z - 1.0D), grad(p[bb + 1], x - 1.0D, y - 1.0D, z - 1.0D))));
	}

	/**
	 * Adds the noise over a grid of sizeX by sizeY by sizeZ points, from the start point in the given steps, to the
	 * buffer (x outermost, then z, then y), divided by the octave's frequency factor.
	 */
	public void addNoise(double[] buffer, double x, double y, double z, int sizeX, int sizeY, int sizeZ,
			double scaleX, double scaleY, double scaleZ, double factor) {
		// With factor 2, each sample is added at half weight. Because it adds rather than
		// overwrites, several octaves can be summed into one buffer. The buffer must hold sizeX ×
		// sizeY × sizeZ values from index 0.
		double amplitude = 1.0D / factor;
		int index = 0;
		for (int ix = 0; ix < sizeX; ++ix) {
			for (int iz = 0; iz < sizeZ; ++iz) {
				for (int iy = 0; iy < sizeY; ++iy) {
					buffer[index++] += sample(x + ix * scaleX, y + iy * scaleY, z + iz * scaleZ) * amplitude;
				}
			}
		}
	}
}
