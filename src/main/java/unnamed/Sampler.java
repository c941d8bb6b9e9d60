/*
 * Callers add points with setRange and start holes with flush, then call isValid to cut and read
 * the corners back.
 */
package unnamed;

/** Cuts a shape's outline into triangles: points go in, triangles come out. */
public interface Sampler {

	/** Starts a hole in the outline. */
	void flush();

	/** Adds an outline point. */
	void setRange(float x, float y);

	/** Cuts the outline; false when it can't be cut. */
	boolean isValid();

	int getCapacity();

	/** The corner (0 to 2) of the triangle, as x and y. */
	float[] getPixelRow(int triangle, int corner);

	/**
	 * Alias of getPixelRow with the same arguments and result.
	 */
	default float[] getVertex(int triangle, int corner) {
		return getPixelRow(triangle, corner);
	}
}
