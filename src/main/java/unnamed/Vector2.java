/*
 * Represents a single point as a shape whose vertex array, bounds and center all equal that point,
 * with a bounding radius of zero.
 */
package unnamed;

/**
 * Basic 2D vector using floats
 * 
 * 
 */
public final class Vector2 extends BlockPos2
{
	@Override
	public void initialize()
	{
		vertices = new float[2];
		vertices[0] = readX();
		vertices[1] = readY();
		maxX = x;
		maxY = y;
		minX = x;
		minY = y;
		saveState();
		resetOffset();
	}

	@Override
	public BlockPos2 transform(Transform transform)
	{
		float[] res = new float[vertices.length];
		// vertices.length / 2 is one point here, so res receives the transformed x and y for the
		// new Vector2.
		transform.applyTo(vertices, 0, res, 0, vertices.length / 2);

		return new Vector2(res[0], res[1]);
	}

	/**
	 * initializes this position vector to the given values
	 * 
	 * 
	 * 
	 */
	public Vector2(float x, float y)
	{
		this.x = x;
		this.y = y;
		refreshCoords();
	}

	@Override
	public void resetOffset()
	{
		boundingRadius = 0;
	}

	@Override
	public void saveState()
	{
		center = new float[2];
		center[0] = vertices[0];
		center[1] = vertices[1];
	}
}
