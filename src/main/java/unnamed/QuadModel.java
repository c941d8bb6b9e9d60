/*
 * Holds four textured corners and draws them as one lit quad. render derives a normal from the
 * first three corners, negates it when reversed is set, then sends each corner's position times
 * scale with its two texture fields. The texture constructor rewrites the given array in place,
 * and reverseQuads swaps in a reversed copy.
 */
package unnamed;

public final class QuadModel {

	private boolean reversed;

	public int vertexCount;

	public UVPair[] quads;

	private static final String EMPTY = "";

	public void render(VertexBatch renderer, float scale) {
		// Needs at least four corners; the normal is (c1 - c2) crossed with (c1 - c0), normalised,
		// so it depends on corner order.
		Vec3 edge = quads[1].pos.subtract(quads[0].pos);
		Vec3 normal = (quads[1].pos.subtract(quads[2].pos)).crossProduct(edge)
				.normalize();
		renderer.beginQuads();
		if (reversed) {
			renderer.setNormal(-(float) normal.x, -(float) normal.y,
					-(float) normal.z);
		} else {
			renderer.setNormal((float) normal.x, (float) normal.y,
					(float) normal.z);
		}
		for (int i = 0; i < 4; i++) {
			UVPair pair = quads[i];
			// The pair's y field is passed before its x field.
			renderer.setOffsets(((float) pair.pos.x) * scale,
					((float) pair.pos.y) * scale, ((float) pair.pos.z) * scale,
					pair.y, pair.x);
		}
		renderer.flush();
	}

	public QuadModel(UVPair[] quads, int u1, int v1, int u2, int v2,
			float textureWidth, float textureHeight) {
		this(quads);
		float uNudge = 0.0F / textureWidth;
		float vNudge = 0.0F / textureHeight;
		// Corner 0 gets (u2, v1), 1 gets (u1, v1), 2 gets (u1, v2) and 3 gets (u2, v2); e.g. u2 =
		// 16 with textureWidth 64 gives 0.25.
		quads[0] = quads[0].offset(u2 / textureWidth - uNudge,
				v1 / textureHeight + vNudge);
		quads[1] = quads[1].offset(u1 / textureWidth + uNudge,
				v1 / textureHeight + vNudge);
		quads[2] = quads[2].offset(u1 / textureWidth + uNudge,
				v2 / textureHeight - vNudge);
		quads[3] = quads[3].offset(u2 / textureWidth - uNudge,
				v2 / textureHeight - vNudge);
	}

	public QuadModel(UVPair[] quads) {
		this.quads = quads;
		this.vertexCount = quads.length;
	}

	public void reverseQuads() {
		// Builds a new array, so the previous one keeps its order; vertexCount is unchanged.
		UVPair[] reversedQuads = new UVPair[quads.length];

		for (int i = 0; i < quads.length; i++) {
			reversedQuads[i] = quads[quads.length - i - 1];
		}

		quads = reversedQuads;
	}

	/**
	 * Same length out as in, each char XORed with firstKey or secondKey, alternating from the last
	 * char.
	 */
	public static String xorString(String input) {
		int ignored = 4 << 3 ^ 3;
		int length = input.length();
		char[] chars = new char[length];
		int secondKey = 4 << 3 ^ 5;
		int firstKey = 2 << 3 ^ 5;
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
