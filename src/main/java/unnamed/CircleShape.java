package unnamed;

import java.util.ArrayList;

/**
 * An ellipse approximated by line segments, 50 of them by default.
 */
public class CircleShape extends BlockPos2 {

	/** The radius along the x axis */
	private float radiusX;
	/** The radius along the y axis */
	private float radiusY;
	/** The number of segments making up this shape */
	private int segments;

	/** The default number of segments */
	public static final int DEFAULT_SEGMENTS = 50;

	/**
	 * Create a new ellipse
	 * 
	 * @param x
	 *            The x coordinate of the center of the ellipse
	 * @param y
	 *            The y coordinate of the center of the ellipse
	 * @param radiusX
	 *            The radius along the X axis
	 * @param radiusY
	 *            The radius along the Y axis
	 */
	public CircleShape(float x, float y, float radiusX, float radiusY) {
		this(x, y, radiusX, radiusY, DEFAULT_SEGMENTS);
	}

	/**
	 * Create a new ellipse
	 * 
	 * @param x
	 *            The x coordinate of the center of the ellipse
	 * @param y
	 *            The y coordinate of the center of the ellipse
	 * @param radiusX
	 *            The radius along the X axis
	 * @param radiusY
	 *            The radius along the Y axis
	 * @param segments
	 *            The number of line segments making up the ellipse
	 */
	public CircleShape(float x, float y, float radiusX, float radiusY,
			int segments) {
		this.x = x - radiusX;
		this.y = y - radiusY;
		this.radiusX = radiusX;
		this.radiusY = radiusY;
		this.segments = segments;

		refresh();
	}

	/**
	 * Get the radius of the ellipse along the X-axis
	 * 
	 * @return The radius of the ellipse along the X-axis
	 */
	public float getRadiusX() {
		return radiusX;
	}

	/**
	 * @see Shape#updateBounds()
	 */
	@Override
	public void updateBounds() {
		center = new float[2];
		center[0] = x + radiusX;
		center[1] = y + radiusY;
	}

	/**
	 * @see Shape#buildPoints()
	 */
	@Override
	public void buildPoints() {
		ArrayList<Float> pointList = new ArrayList<Float>();

		maxX = -Float.MAX_VALUE;
		maxY = -Float.MAX_VALUE;
		minX = Float.MAX_VALUE;
		minY = Float.MAX_VALUE;

		float start = 0;
		float end = 359;

		float cx = x + radiusX;
		float cy = y + radiusY;

		int step = 360 / segments;

		for (float a = start; a <= end + step; a += step) {
			float ang = a;

			if (ang > end) {
				ang = end;
			}

			float x = (float) (cx + (MathHelper.cos(Math.toRadians(ang)) * radiusX));
			float y = (float) (cy + (MathHelper.sin(Math.toRadians(ang)) * radiusY));

			if (x > maxX) {
				maxX = x;
			}
			if (y > maxY) {
				maxY = y;
			}
			if (x < minX) {
				minX = x;
			}
			if (y < minY) {
				minY = y;
			}

			pointList.add(new Float(x));
			pointList.add(new Float(y));
		}

		vertices = new float[pointList.size()];
		for (int i = 0; i < vertices.length; i++) {
			vertices[i] = ((Float) pointList.get(i)).floatValue();
		}
	}

	/**
	 * @see Shape#transform(Transform)
	 */
	@Override
	public BlockPos2 transform(Transform transform) {
		refresh();

		FloatRange range = new FloatRange();
		float[] out = new float[vertices.length];
		transform.transformPoints(vertices, 0, out, 0, vertices.length / 2);
		range.vertices = out;
		float[] position = {x, y};
		transform.transformPoints(position, 0, position, 0, 1);
		range.x = position[0];
		range.y = position[1];
		range.refresh();

		return range;
	}

	/**
	 * Set the radius of the ellipse along the X-axis
	 * 
	 * @param radiusX
	 *            The radius of the ellipse along the X-axis
	 */
	public void setRadiusX(float radiusX) {
		if (radiusX != this.radiusX) {
			this.radiusX = radiusX;
			this.dirty = true;
		}
	}

	/**
	 * Set the radii of the ellipse
	 * 
	 * @param radius1
	 *            The new radius of the ellipse along the X-axis
	 * @param radius2
	 *            The new radius of the ellipse along the Y-axis
	 */
	public void setRadii(float radius1, float radius2) {
		setRadiusX(radius1);
		setRadiusY(radius2);
	}

	/**
	 * Set the radius of the ellipse along the Y-axis
	 * 
	 * @param radiusY
	 *            The radius of the ellipse along the Y-axis
	 */
	public void setRadiusY(float radiusY) {
		if (radiusY != this.radiusY) {
			this.radiusY = radiusY;
			this.dirty = true;
		}
	}

	/**
	 * @see Shape#updateBoundingRadius()
	 */
	@Override
	public void updateBoundingRadius() {
		boundingRadius = (radiusX > radiusY ? radiusX : radiusY);
	}

	/**
	 * Get the radius of the ellipse along the Y-axis
	 * 
	 * @return The radius of the ellipse along the Y-axis
	 */
	public float getRadiusY() {
		return radiusY;
	}
}
