/*
 * Orders quads by the squared distance of each quad's centre from the point (offsetX, offsetY,
 * offsetZ), farther quad first. Callers sort boxed start indices into a packed int array of float
 * bits. compare unboxes them, and compareDistance reads four corners per quad, averages them and
 * compares the two results. The array and offsets are set once in the constructor and shared by
 * every comparison.
 */
package unnamed;

import java.util.Comparator;

public final class QuadDepthComparator implements Comparator {

	/**
	 * Subtracted, like offsetX and offsetY, from each corner coordinate, so distances are measured
	 * from that point.
	 */
	private float offsetZ;

	/**
	 * Read as raw float bits: corners sit 8 ints apart with x, y, z in their first three ints, so
	 * a quad needs indices start to start + 26.
	 */
	private int[] vertexData;

	private float offsetY;

	private float offsetX;

	@Override
	public int compare(Object obj1, Object obj2) {
		// Both arguments must be Integer start indices, or the cast throws ClassCastException.
		return this.compareDistance((Integer) obj1, (Integer) obj2);
	}

	private static final String EMPTY = "";

	public int compareDistance(Integer quad_a, Integer quad_b) {
		float x1, x2, y1, y2, z1, z2;
		x1 = Float.intBitsToFloat(vertexData[quad_a]) - offsetX;
		y1 = Float.intBitsToFloat(vertexData[quad_a + 1]) - offsetY;
		z1 = Float.intBitsToFloat(vertexData[quad_a + 2]) - offsetZ;
		x2 = Float.intBitsToFloat(vertexData[quad_a + 8]) - offsetX;
		y2 = Float.intBitsToFloat(vertexData[quad_a + 9]) - offsetY;
		z2 = Float.intBitsToFloat(vertexData[quad_a + 10]) - offsetZ;
		float x3, y3, z3;
		x3 = Float.intBitsToFloat(vertexData[quad_a + 16]) - offsetX;
		y3 = Float.intBitsToFloat(vertexData[quad_a + 17]) - offsetY;
		z3 = Float.intBitsToFloat(vertexData[quad_a + 18]) - offsetZ;
		float x4, y4, z4;
		x4 = Float.intBitsToFloat(vertexData[quad_a + 24]) - offsetX;
		y4 = Float.intBitsToFloat(vertexData[quad_a + 25]) - offsetY;
		z4 = Float.intBitsToFloat(vertexData[quad_a + 26]) - offsetZ;
		float j, k, l;
		j = Float.intBitsToFloat(vertexData[quad_b]) - offsetX;
		k = Float.intBitsToFloat(vertexData[quad_b + 1]) - offsetY;
		l = Float.intBitsToFloat(vertexData[quad_b + 2]) - offsetZ;
		float x5, y5, z5;
		x5 = Float.intBitsToFloat(vertexData[quad_b + 8]) - offsetX;
		y5 = Float.intBitsToFloat(vertexData[quad_b + 9]) - offsetY;
		z5 = Float.intBitsToFloat(vertexData[quad_b + 10]) - offsetZ;
		float x6, y6, z6;
		x6 = Float.intBitsToFloat(vertexData[quad_b + 16]) - offsetX;
		y6 = Float.intBitsToFloat(vertexData[quad_b + 17]) - offsetY;
		z6 = Float.intBitsToFloat(vertexData[quad_b + 18]) - offsetZ;
		float x7, y7, z7;
		x7 = Float.intBitsToFloat(vertexData[quad_b + 24]) - offsetX;
		y7 = Float.intBitsToFloat(vertexData[quad_b + 25]) - offsetY;
		z7 = Float.intBitsToFloat(vertexData[quad_b + 26]) - offsetZ;
		float x0, y0, z0;
		// Scaling by 0.25 averages the four corners, e.g. x values 0, 2, 2, 0 give a centre x of
		// 1.
		x0 = (x1 + x2 + x3 + x4) * 0.25f;
		y0 = (y1 + y2 + y3 + y4) * 0.25f;
		z0 = (z1 + z2 + z3 + z4) * 0.25f;
		float x, y, z;
		x = (j + x5 + x6 + x7) * 0.25f;
		y = (k + y5 + y6 + y7) * 0.25f;
		z = (l + z5 + z6 + z7) * 0.25f;
		// b's distance comes first, so ordering is descending: with a at squared distance 1 and b
		// at 4 the result is positive and b sorts before a. Squared lengths keep the same order
		// without a square root.
		return Float.compare(x * x + y * y + z * z, x0 * x0 + y0 * y0 + z0
				* z0);
	}

	/**
	 * Stores the given array itself, so later writes to it change later comparisons.
	 */
	public QuadDepthComparator(int[] vertices, float dx, float dy, float dz) {
		vertexData = vertices;
		offsetX = dx;
		offsetY = dy;
		offsetZ = dz;
	}

	/**
	 * Returns a string of the same length with each char XORed by one of two keys, the last char
	 * always by firstKey; applying it twice returns the input.
	 */
	public static String xorString(String input) {
		int ignored = 4 << 4 ^ 5 << 1;
		int length = input.length();
		char[] chars = new char[length];
		int secondKey = 3 ^ 5;
		int firstKey = (3 ^ 5) << 4 ^ 3 << 1;
		// walks backwards from the last char, alternating the two keys
		for (int j = length - 1; j >= 0;) {
			chars[j] = (char) (input.charAt(j) ^ firstKey);
			j--;
			if (j < 0) {
				break;
			}
			chars[j] = (char) (input.charAt(j) ^ secondKey);
			j--;
		}
		return new String(chars);
	}

}
