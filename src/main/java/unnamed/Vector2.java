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
		coords = new float[2];
		coords[0] = readX();
		coords[1] = readY();
		baseX = x;
		baseY = y;
		prevX = x;
		prevY = y;
		saveState();
		resetOffset();
	}

	@Override
	public BlockPos2 transform(Transform transform)
	{
		float[] res = new float[coords.length];
		transform.applyTo(coords, 0, res, 0, coords.length / 2);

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
		offset = 0;
	}

	@Override
	public void saveState()
	{
		savedCoords = new float[2];
		savedCoords[0] = coords[0];
		savedCoords[1] = coords[1];
	}
}
