/*
 * The constructor sets the dimension type to 1, and the class overrides the DimensionEffects
 * hooks. setup installs a decorator and a constant tile source on Tile.PARTIAL. The generator is
 * built from the level and its seed, the sky angle is fixed, and there is no sunrise colour.
 */
package unnamed;

/**
 * The dimension of id 1: a fixed sky with no sun and no sunrise.
 */
public final class EndEffects extends DimensionEffects {
    private static final String EMPTY = "";

    public EndEffects() {
        this.type = 1;
    }

    /** The one biome of the floating island, as the nether has its own, decorated as the island. */
    @Override
    public void setup() {
        // Tile.PARTIAL is a shared static, so this decorator replaces the one seen by every user
        // of that tile.
        Tile.PARTIAL.decorator = new FeaturePopulator2();
        this.cloudRenderer = new ConstantTileSource(Tile.PARTIAL, 0.0F);
    }

    /** The floating-island generator, which no other dimension creates. */
    @Override
    public ChunkRenderer createChunkGenerator() {
        // Builds a new generator on every call, seeded from the level's seed.
        return new TerrainGenerator(this.level, this.level.getSeed());
    }

    /** Where an entity arrives: the world's spawn point, where the platform is built. */
    @Override
    public Point3D getSkyColor() {
        return this.level.getSpawnPoint();
    }

    @Override
    public String getDimensionName() {
        return EMPTY;
    }

    @Override
    public float[] getSunriseColor(float skyAngle, float partialTicks) {
        return null;
    }

    @Override
    public float getSkyAngle(long worldTime, float partialTicks) {
        // Returns 0 whatever the world time or partial tick.
        return 0.0F;
    }
}
