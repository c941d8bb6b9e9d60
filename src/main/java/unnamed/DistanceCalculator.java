package unnamed;

public final class DistanceCalculator implements ShadeFunction
{
	// Squared distance between (fromX, fromY) and (toX, toY)
	@Override
	public float computeShade(Terrain terrain, SampleSource source, int fromX, int fromY, int toX, int toY)
	{
		float dx;
	    float dy;
		return (dx = toX - fromX) * dx + (dy = toY - fromY) * dy;
	}
}
