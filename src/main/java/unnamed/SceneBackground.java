/*
 * Supplies fixed environment settings: a constant fog colour, no surface world, fog everywhere, a
 * fixed celestial angle, a custom light curve and its own chunk generator.
 */
package unnamed;

public final class SceneBackground extends DimensionEffects
{
	private static final String emptyString = "";


	@Override
	public Vec3 getFogColor(float f, float f1)
	{
		return level.getVec3Pool().getVecFromPool(0.20000000298023224D, 0.029999999329447746D, 0.029999999329447746D);
	}


	@Override
	public boolean isSurfaceWorld()
	{
		return false;
	}


	@Override
	public boolean doesShowFogAt(int i, int j)
	{
		return true;
	}


	@Override
	public float getCelestialAngle(long l, float f)
	{
		return 0.5F;
	}


	@Override
	public void generateLightTable()
	{
		float minLight = 0.1F;

		for (int i = 0; i <= 15; i++)
		{
			float f1 = 1.0F - i / 15F;
			// Equivalent to 0.1 + i/(60 - 3i)·0.9, so level 0 gives 0.1, level 8 gives 0.3 and
			// level 15 gives 1.0, rising slowly and then steeply.
			lightTable[i] = minLight + (1.0F - f1) / (f1 * 3F + 1.0F) * (1.0F - minLight);
		}
	}


	@Override
	public ChunkRenderer createChunkGenerator()
	{
		return new TerrainChunkGenerator2(level, level.getSeed());
	}


	@Override
	public boolean canSpawnAt(int i, int j)
	{
		return false;
	}


	@Override
	public boolean canRespawnHere()
	{
		return false;
	}


	@Override
	public void setup()
	{
		cloudRenderer = new ConstantTileSource(Tile.NETHER, 0.0F);
		foggy = true;
		hasNoSkylight = true;
		type = -1;
	}


	@Override
	public String getSaveFolder()
	{
		return StringCodec.decode("");
	}
}
