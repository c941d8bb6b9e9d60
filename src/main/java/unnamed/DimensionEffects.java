/*
 * Holds the per-world sky, fog, lighting and generator settings that one dimension variant
 * exposes, with subclasses chosen by forKind from a numeric id (-1, 0 and 1, other ids giving
 * null). bind must run before the methods that read level, such as createCloudRenderer,
 * getFogColor, isFoggyAt and initRenderers. bind stores the world, copies its terrain type and
 * generator settings, then fills cloudRenderer and lightTable. Many public methods only forward to
 * an overridable partner, so a subclass changes behaviour by overriding the partner.
 */
package unnamed;

public abstract class DimensionEffects
{
    /**
     * Shared buffer filled and returned by getSunriseColor, so each call overwrites the array that
     * earlier callers hold.
     */
    private float[] fogColor = new float[4];
    public boolean foggy;

    public int type;

    public TokenKind dimensionKind;
    public String displayName;
    public World2 level;
    public boolean skyLight;
    public boolean hasNoSkylight;
    private static final String EMPTY = "";
    public float[] lightTable = new float[16];
    public ChunkSampler cloudRenderer;
    /**
     * Eight levels, matching the 0 to 7 range of getMoonPhase; they fall from 1.0 to 0.0 at index
     * 4 and rise back.
     */
    public static final float[] PHASE_LEVELS = new float[] {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};

    public double getCloudScale()
    {
        // TokenKind.LONG gives 1.0; any other kind gives 1/32.
        return this.dimensionKind == TokenKind.LONG ? 1.0 : 0.03125;
    }

    public boolean hasTerrain()
    {
        return true;
    }

    /** Whether the void at the bottom of the world shows its particles: not in a flat world, whose ground lies that low. */
    public boolean isEnabled()
    {
        return this.dimensionKind != TokenKind.LONG;
    }

    public ChunkRenderer createChunkGenerator()
    {
        return this.createCloudRenderer();
    }

    public ChunkRenderer createCloudRenderer()
    {
        // Both generators take the world's seed and structure flag; only the LONG branch also gets
        // displayName, the generator settings string copied by bind.
        return this.dimensionKind == TokenKind.LONG ? new ChunkGenerator(this.level, this.level.getSeed(), this.level.getWorldInfo().isGenerateStructures(), this.displayName) : new TerrainChunkGenerator(this.level, this.level.getSeed(), this.level.getWorldInfo().isGenerateStructures());
    }

    public float[] getSunsetColors(float skyAngle, float partialTicks)
    {
        return this.getSunriseColor(skyAngle, partialTicks);
    }

    public float[] getSunriseColor(float skyAngle, float partialTicks)
    {
        float sunriseBand = 0.4F;
        // skyAngle is a fraction of a full turn, so 0.25 and 0.75 give a value of 0, the middle of
        // the band.
        float value = MathUtil.cosLookup(skyAngle * (float)Math.PI * 2.0F) - 0.0F;
        float center = -0.0F;

        // Outside plus or minus 0.4 around 0 no colour is produced and null is returned.
        if (!(value >= center - sunriseBand && value <= center + sunriseBand))
        {
            return null;
        }
        else
        {
            // Maps value from -0.4..0.4 onto t in 0..1; a value of 0 gives t = 0.5.
            float t = (value - center) / sunriseBand * 0.5F + 0.5F;
            // At t = 0.5 the sine is 1, so alpha is 1; at either edge the sine is 0, alpha is 0.01
            // and squaring leaves 0.0001.
            float alpha = 1.0F - (1.0F - MathUtil.sinLookup(t * (float)Math.PI)) * 0.99F;
            alpha *= alpha;
            this.fogColor[0] = t * 0.3F + 0.7F;
            this.fogColor[1] = t * t * 0.7F + 0.2F;
            // The t*t term is multiplied by zero, so blue stays at 0.2.
            this.fogColor[2] = t * t * 0.0F + 0.2F;
            this.fogColor[3] = alpha;
            return this.fogColor;
        }
    }

    public float getCelestialAngle(long worldTime, float partialTicks)
    {
        return this.getSkyAngle(worldTime, partialTicks);
    }

    public float getSkyAngle(long worldTime, float partialTicks)
    {
        // Day fraction shifted back a quarter: worldTime 6000 gives 0, and worldTime 0 gives
        // -0.25, which the next check wraps to 0.75.
        float angle = ((int)(worldTime % 24000L) + partialTicks) / 24000.0F - 0.25F;

        if (angle < 0.0F)
        {
            ++angle;
        }

        if (angle > 1.0F)
        {
            --angle;
        }

        float base = angle;
        // Blends the linear angle one third of the way toward a cosine-eased one: angle 0.25 eases
        // to about 0.146 and returns about 0.216, while 0.5 stays 0.5.
        angle = 1.0F - (float)((Math.cos((double)angle * Math.PI) + 1.0D) / 2.0D);
        return base + (angle - base) / 3.0F;
    }

    /** The fixed point of a dimension that has one, where an entity arrives. */
    public Point3D getSkyColor()
    {
        return null;
    }

    public boolean isSkyColored()
    {
        return this.isNaturalSky();
    }

    public boolean isNaturalSky()
    {
        return false;
    }

    public Vec3 getFogColor(float skyAngle, float partialTicks)
    {
        // Clamped to 0..1: skyAngle 0 gives 2.5, clamped to 1, and 0.5 gives -1.5, clamped to 0.
        float strength = MathUtil.cosLookup(skyAngle * (float)Math.PI * 2.0F) * 2.0F + 0.5F;

        if (strength < 0.0F)
        {
            strength = 0.0F;
        }

        if (strength > 1.0F)
        {
            strength = 1.0F;
        }

        // At zero strength the channels keep 6%, 6% and 9% of their base values; the vector comes
        // from the world's pool.
        return this.level.getWorldVec3Pool().getVecFromPool(0.7529412F * (strength * 0.94F + 0.06F), 0.84705883F * (strength * 0.94F + 0.06F), 1.0F * (strength * 0.91F + 0.09F));
    }

    /**
     * level is set before setup because initRenderers reads it; the light table is built last.
     */
    public final void bind(World2 w)
    {
        this.level = w;
        this.dimensionKind = w.getWorldInfo().getTerrainType();
        this.displayName = w.getWorldInfo().getGeneratorSettings();
        this.setup();
        this.generateLightTable();
    }

    public void setup()
    {
        this.initRenderers();
    }

    public void generateLightTable()
    {
        this.buildLightTable();
    }

    public String getDimensionName()
    {
        return this.getSaveFolder();
    }

    public String getSaveFolder()
    {
        return null;
    }

    public int getLightCount()
    {
        // 4 for LONG worlds, 64 otherwise; getGroundLevel returns the same number.
        return this.dimensionKind == TokenKind.LONG ? 4 : 64;
    }

    public boolean isFoggyAt(int x, int z)
    {
        // isValidSpawn and canSpawnAt both end here, so a column counts only when its top block is
        // grass.
        return this.level.getTopBlock(x, z) == Block.grass;
    }

    public static DimensionEffects forKind(int id)
    {
        return id == -1 ? new SceneBackground() : (id == 0 ? new TitleProvider2() : (id == 1 ? new EndEffects() : null));
    }

    public boolean isChunkVisible(int chunkX, int chunkZ)
    {
        return false;
    }

    public boolean doesShowFogAt(int x, int z)
    {
        return this.isChunkVisible(x, z);
    }

    public void initRenderers()
    {
        // Reads the terrain type from world info again rather than the dimensionKind field, which
        // bind sets from the same source.
        if (this.level.getWorldInfo().getTerrainType() == TokenKind.LONG)
        {
            // The generator settings string is parsed, and its version selects the tile passed to
            // the constant source.
            ConfigSection moonSource = ConfigSection.parse(this.level.getWorldInfo().getGeneratorSettings());
            this.cloudRenderer = new ConstantTileSource(Tile.create(moonSource.getVersion()), 0.5F);
        }
        else
        {
            this.cloudRenderer = new ChunkSampler(this.level);
        }
    }

    public void buildLightTable()
    {
        float minBrightness = 0.0F;
        int i;

        for (int index = i = 0; index <= 15; index = i)
        {
            float brightness = 1.0F - (float)i / 15.0F;
            // With minBrightness 0 each entry is (1-b)/(3b+1) where b = 1 - i/15: i=0 gives 0, i=5
            // gives about 0.111, i=15 gives 1.
            this.lightTable[i++] = (1.0F - brightness) / (brightness * 3.0F + 1.0F) * (1.0F - minBrightness) + minBrightness;
        }
    }

    public int getMoonPhase(long worldTime)
    {
        // The +8 and second modulo keep negative times in 0..7: worldTime -24000 gives -1, then 7.
        return (int)(worldTime / 24000L % 8L + 8L) % 8;
    }

    public boolean hasSkyRendering()
    {
        return true;
    }

    public boolean isNatural()
    {
        return true;
    }

    public boolean isSurfaceWorld()
    {
        return this.isNatural();
    }

    public int getGroundLevel()
    {
        return this.getLightCount();
    }

    public boolean isValidSpawn(int x, int z)
    {
        return this.canSpawnAt(x, z);
    }

    public boolean canSpawnAt(int x, int z)
    {
        return this.isFoggyAt(x, z);
    }

    public boolean canRespawnHere()
    {
        return true;
    }

    public float getCloudHeight()
    {
        return 128.0F;
    }
}
