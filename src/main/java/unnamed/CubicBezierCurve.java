/*
 * Cubic Bezier curve built from a start point, two control points and an end point, each copied
 * into its own Vec2 on construction. computeLookupTable samples pointAt at evenly spaced
 * parameters into the inherited vertices array. transform maps the four defining points through a
 * matrix and builds a new curve from them.
 */
package unnamed;

public final class CubicBezierCurve extends BlockPos2
{
	private Vec2 endPoint;
	private Vec2 startPoint;
	private Vec2 controlPointA;
	private Vec2 controlPointB;
	private int segments;

	public CubicBezierCurve(final Vec2 startPoint, final Vec2 controlPointA, final Vec2 controlPointB, final Vec2 endPoint, final int segments) {
		this.startPoint = new Vec2(startPoint);
		this.controlPointA = new Vec2(controlPointA);
		this.controlPointB = new Vec2(controlPointB);
		this.endPoint = new Vec2(endPoint);
		this.segments = segments;
		this.closed = true;
	}
	
	@Override
	public boolean isClosed() {
		return false;
	}
	
	@Override
	public BlockPos2 transform(final Transform matrix) {
		final float[] src = new float[8];
		final float[] dst = new float[8];
		src[0] = this.startPoint.x;
		src[1] = this.startPoint.y;
		src[2] = this.controlPointA.x;
		src[3] = this.controlPointA.y;
		src[4] = this.controlPointB.x;
		src[5] = this.controlPointB.y;
		src[6] = this.endPoint.x;
		src[7] = this.endPoint.y;
		matrix.transformPoints(src, 0, dst, 0, 4);
		// The result comes from the four-argument constructor, so it has 20 segments whatever
		// count this curve used.
		return new CubicBezierCurve(new Vec2(dst[0], dst[1]), new Vec2(dst[2], dst[3]), new Vec2(dst[4], dst[5]), new Vec2(dst[6], dst[7]));
	}

	public CubicBezierCurve(final Vec2 v0, final Vec2 v1, final Vec2 v2, final Vec2 v3) {
		this(v0, v1, v2, v3, 20);
	}

	@Override
	public void computeLookupTable() {
		final float step = 1.0f / this.segments;
		// Using segments plus one samples covers both ends. For example, 20 segments give 21
		// points stored as 42 floats, with x and y interleaved.
		this.vertices = new float[(this.segments + 1) * 2];
		for (int i = 0; i < this.segments + 1; ++i) {
			final Vec2 pointAt = this.pointAt(i * step);
			this.vertices[i * 2] = pointAt.x;
			this.vertices[i * 2 + 1] = pointAt.y;
		}
	}

	public Vec2 pointAt(final float t) {
		final float inverse = 1.0f - t;
		final float param = t;
		// These are the degree-three Bernstein weights, which sum to one. At t of 0.5 they are
		// 0.125, 0.375, 0.375 and 0.125, so the two control points pull hardest on the middle of
		// the curve.
		final float weight0 = inverse * inverse * inverse;
		final float weight1 = 3.0f * inverse * inverse * param;
		final float weight2 = 3.0f * inverse * param * param;
		final float weight3 = param * param * param;
		return new Vec2(this.startPoint.x * weight0 + this.controlPointA.x * weight1 + this.controlPointB.x * weight2 + this.endPoint.x * weight3, this.startPoint.y * weight0 + this.controlPointA.y * weight1 + this.controlPointB.y * weight2 + this.endPoint.y * weight3);
	}
}
