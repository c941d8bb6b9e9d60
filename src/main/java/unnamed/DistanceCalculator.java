package unnamed;

public final class DistanceCalculator implements ShadeFunction
{
	// Squared distance between (var3, var4) and (var5, var6)
	@Override
	public float computeShade(Terrain var1, SampleSource var2, int var3, int var4, int var5, int var6)
	{
		float var7;
	    float var8;
		return (var7 = var5 - var3) * var7 + (var8 = var6 - var4) * var8;
	}
}
