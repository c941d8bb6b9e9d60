/*
 * Derives the six clipping planes of the current OpenGL view and keeps them in one shared
 * instance. Each getInstance call makes that instance read the projection and modelview matrices
 * from GL through its float buffers, multiply them into a combined matrix, and form the right,
 * left, bottom, top, far and near planes from sums and differences of that matrix's entries,
 * normalizing each in turn. The planes are written to the inherited frustumPlanes array, so every
 * holder of the instance sees the planes from the most recent getInstance call.
 */
package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.opengl.GL11;

/**
 * Implements a Frustum object that determines whether a volume is inside
 * of the view.
 *
 */
public final class FrustumCuller
extends Frustum
{

	/**
	 * The current projection Matrix of the game world as a FloatBuffer
	 */
	private FloatBuffer projectionBuffer;

	/**
	 * The current modelview Matrix of the game world as a FloatBuffer
	 */
	private FloatBuffer modelviewBuffer;

	/**
	 * A scratch buffer that is only cleared on each update
	 */
	private FloatBuffer scratchBuffer;
	private static final String EMPTY_KEY = "";

	/**
	 * Default Constructor
	 *
	 */
	public FrustumCuller()
	{
		super();

		// Each buffer is sized for one four-by-four matrix of sixteen floats, the amount
		// glGetFloat returns for a matrix query.
		this.projectionBuffer = DisplayListCache.allocateFloatBuffer(16);
		this.modelviewBuffer = DisplayListCache.allocateFloatBuffer(16);
		this.scratchBuffer = DisplayListCache.allocateFloatBuffer(16);
	}

	private void normalizePlane(float[][] frustum, int side)
	{
		// The magnitude is the length of the plane normal (a, b, c); dividing all four
		// coefficients by it makes the normal unit length, so a*x+b*y+c*z+d becomes the signed
		// distance from the plane. For (3, 0, 4, 10) the magnitude is 5 and the plane becomes
		// (0.6, 0, 0.8, 2). A zero-length normal would give infinite or NaN coefficients, since
		// float division does not throw.
		float magnitude = FastMath.sqrtFloat(frustum[side][0] * frustum[side][0] + frustum[side][1] * frustum[side][1] + frustum[side][2] * frustum[side][2]);
		frustum[side][0] = frustum[side][0] / magnitude;
		frustum[side][1] = frustum[side][1] / magnitude;
		frustum[side][2] = frustum[side][2] / magnitude;
		frustum[side][3] = frustum[side][3] / magnitude;
	}


	/**
	 * The singleton instance of the frustum
	 */
	private static FrustumCuller instance = new FrustumCuller();

	/**
	 * Returns the singleton instance of the frustum
	 *
	 * @return The frustum instance.
	 */
	public static Frustum getInstance()
	{
		// The planes are recomputed on every call from whatever matrices GL holds at that moment,
		// so callers need the GL context current on their thread and the view matrices already
		// set.
		instance.updateFrustum();
		return instance;
	}

	/**
	 * Calculate the view Frustum.
	 *
	 */
	private void updateFrustum()
	{
		// clear resets position and limit so each glGetFloat call writes from the start of its
		// buffer rather than after data left by the previous update.
		this.projectionBuffer.clear();
		this.modelviewBuffer.clear();
		this.scratchBuffer.clear();
		GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, this.projectionBuffer);
		GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, this.modelviewBuffer);

		// flip puts the position back to zero and limit(16) then exposes exactly sixteen floats,
		// so the bulk get copies the whole projection matrix into clipData.
		this.projectionBuffer.flip().limit(16);
		this.projectionBuffer.get(this.clipData);

		this.modelviewBuffer.flip().limit(16);
		this.modelviewBuffer.get(this.modelViewMatrix);

		// Concatenate the projection matrix and the model view matrix to produce
		// a combined clip matrix.

		this.projectionMatrix[0] = this.modelViewMatrix[0] * this.clipData[0] + this.modelViewMatrix[1]	* this.clipData[4] + this.modelViewMatrix[2] * this.clipData[8] + this.modelViewMatrix[3] * this.clipData[12];
		// Each entry is combined[4*i+j] = sum over k of modelview[4*i+k] * projection[4*k+j]; with
		// the column-major layout GL returns, the result is projection times modelview, mapping
		// object coordinates straight to clip space, and it is stored in the inherited
		// projectionMatrix array.
		this.projectionMatrix[1] = this.modelViewMatrix[0] * this.clipData[1] + this.modelViewMatrix[1]	* this.clipData[5] + this.modelViewMatrix[2] * this.clipData[9] + this.modelViewMatrix[3] * this.clipData[13];
		this.projectionMatrix[2] = this.modelViewMatrix[0] * this.clipData[2] + this.modelViewMatrix[1]	* this.clipData[6] + this.modelViewMatrix[2] * this.clipData[10] + this.modelViewMatrix[3] * this.clipData[14];
		this.projectionMatrix[3] = this.modelViewMatrix[0] * this.clipData[3] + this.modelViewMatrix[1]	* this.clipData[7] + this.modelViewMatrix[2] * this.clipData[11] + this.modelViewMatrix[3] * this.clipData[15];

		this.projectionMatrix[4] = this.modelViewMatrix[4] * this.clipData[0] + this.modelViewMatrix[5]	* this.clipData[4] + this.modelViewMatrix[6] * this.clipData[8] + this.modelViewMatrix[7] * this.clipData[12];
		this.projectionMatrix[5] = this.modelViewMatrix[4] * this.clipData[1] + this.modelViewMatrix[5]	* this.clipData[5] + this.modelViewMatrix[6] * this.clipData[9] + this.modelViewMatrix[7] * this.clipData[13];
		this.projectionMatrix[6] = this.modelViewMatrix[4] * this.clipData[2] + this.modelViewMatrix[5]	* this.clipData[6] + this.modelViewMatrix[6] * this.clipData[10] + this.modelViewMatrix[7] * this.clipData[14];
		this.projectionMatrix[7] = this.modelViewMatrix[4] * this.clipData[3] + this.modelViewMatrix[5]	* this.clipData[7] + this.modelViewMatrix[6] * this.clipData[11] + this.modelViewMatrix[7] * this.clipData[15];

		this.projectionMatrix[8] = this.modelViewMatrix[8] * this.clipData[0] + this.modelViewMatrix[9]	* this.clipData[4] + this.modelViewMatrix[10] * this.clipData[8] + this.modelViewMatrix[11] * this.clipData[12];
		this.projectionMatrix[9] = this.modelViewMatrix[8] * this.clipData[1] + this.modelViewMatrix[9]	* this.clipData[5] + this.modelViewMatrix[10] * this.clipData[9] + this.modelViewMatrix[11] * this.clipData[13];
		this.projectionMatrix[10] = this.modelViewMatrix[8] * this.clipData[2] + this.modelViewMatrix[9]	* this.clipData[6] + this.modelViewMatrix[10] * this.clipData[10] + this.modelViewMatrix[11] * this.clipData[14];
		this.projectionMatrix[11] = this.modelViewMatrix[8] * this.clipData[3] + this.modelViewMatrix[9]	* this.clipData[7] + this.modelViewMatrix[10] * this.clipData[11] + this.modelViewMatrix[11] * this.clipData[15];

		this.projectionMatrix[12] = this.modelViewMatrix[12] * this.clipData[0] + this.modelViewMatrix[13]	* this.clipData[4] + this.modelViewMatrix[14] * this.clipData[8] + this.modelViewMatrix[15] * this.clipData[12];
		this.projectionMatrix[13] = this.modelViewMatrix[12] * this.clipData[1] + this.modelViewMatrix[13]	* this.clipData[5] + this.modelViewMatrix[14] * this.clipData[9] + this.modelViewMatrix[15] * this.clipData[13];
		this.projectionMatrix[14] = this.modelViewMatrix[12] * this.clipData[2] + this.modelViewMatrix[13]	* this.clipData[6] + this.modelViewMatrix[14] * this.clipData[10] + this.modelViewMatrix[15] * this.clipData[14];
		this.projectionMatrix[15] = this.modelViewMatrix[12] * this.clipData[3] + this.modelViewMatrix[13]	* this.clipData[7] + this.modelViewMatrix[14] * this.clipData[11] + this.modelViewMatrix[15] * this.clipData[15];

		// Extract the numbers for the RIGHT plane
		this.frustumPlanes[0][0] = this.projectionMatrix[3] - this.projectionMatrix[0];
		// In column-major storage, entries 3, 7, 11, 15 form the fourth row of the combined matrix
		// and 0, 4, 8, 12 the first; a point lies inside this plane when w minus x in clip space
		// is non-negative, i.e. x/w is at most 1.
		this.frustumPlanes[0][1] = this.projectionMatrix[7] - this.projectionMatrix[4];
		this.frustumPlanes[0][2] = this.projectionMatrix[11] - this.projectionMatrix[8];
		this.frustumPlanes[0][3] = this.projectionMatrix[15] - this.projectionMatrix[12];

		// Normalize the result
		this.normalizePlane(this.frustumPlanes, 0);

		// Extract the numbers for the LEFT plane
		this.frustumPlanes[1][0] = this.projectionMatrix[3] + this.projectionMatrix[0];
		// Adding the first row instead bounds x/w from below at -1.
		this.frustumPlanes[1][1] = this.projectionMatrix[7] + this.projectionMatrix[4];
		this.frustumPlanes[1][2] = this.projectionMatrix[11] + this.projectionMatrix[8];
		this.frustumPlanes[1][3] = this.projectionMatrix[15] + this.projectionMatrix[12];

		// Normalize the result
		this.normalizePlane(this.frustumPlanes, 1);

		// Extract the BOTTOM plane
		this.frustumPlanes[2][0] = this.projectionMatrix[3] + this.projectionMatrix[1];
		// The second row (entries 1, 5, 9, 13) bounds y/w; adding it gives the lower bound of -1.
		this.frustumPlanes[2][1] = this.projectionMatrix[7] + this.projectionMatrix[5];
		this.frustumPlanes[2][2] = this.projectionMatrix[11] + this.projectionMatrix[9];
		this.frustumPlanes[2][3] = this.projectionMatrix[15] + this.projectionMatrix[13];

		// Normalize the result
		this.normalizePlane(this.frustumPlanes, 2);

		// Extract the TOP plane
		this.frustumPlanes[3][0] = this.projectionMatrix[3] - this.projectionMatrix[1];
		// Subtracting the second row gives the upper bound, y/w at most 1.
		this.frustumPlanes[3][1] = this.projectionMatrix[7] - this.projectionMatrix[5];
		this.frustumPlanes[3][2] = this.projectionMatrix[11] - this.projectionMatrix[9];
		this.frustumPlanes[3][3] = this.projectionMatrix[15] - this.projectionMatrix[13];

		// Normalize the result
		this.normalizePlane(this.frustumPlanes, 3);

		// Extract the FAR plane
		this.frustumPlanes[4][0] = this.projectionMatrix[3] - this.projectionMatrix[2];
		// The third row (entries 2, 6, 10, 14) bounds depth; subtracting it keeps z/w at most 1.
		this.frustumPlanes[4][1] = this.projectionMatrix[7] - this.projectionMatrix[6];
		this.frustumPlanes[4][2] = this.projectionMatrix[11] - this.projectionMatrix[10];
		this.frustumPlanes[4][3] = this.projectionMatrix[15] - this.projectionMatrix[14];

		// Normalize the result
		this.normalizePlane(this.frustumPlanes, 4);

		// Extract the NEAR plane
		this.frustumPlanes[5][0] = this.projectionMatrix[3] + this.projectionMatrix[2];
		// Adding the third row keeps z/w at least -1, the last of the six half-spaces.
		this.frustumPlanes[5][1] = this.projectionMatrix[7] + this.projectionMatrix[6];
		this.frustumPlanes[5][2] = this.projectionMatrix[11] + this.projectionMatrix[10];
		this.frustumPlanes[5][3] = this.projectionMatrix[15] + this.projectionMatrix[14];

		// Normalize the result
		this.normalizePlane(this.frustumPlanes, 5);


	}
}
