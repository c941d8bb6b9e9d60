package unnamed;

import java.util.List;
import java.util.Random;

public final class PlaceholderWorldGenerator extends Chunk
{
    private static final String EMPTY;
    
    @Override
    public void onUnload() {
    }
    
    @Override
    public void generateChunk(final LightType blockTypeTag, final int cx, final int cz, int count, final int h) {
    }
    
    @Override
    public void populate(final BlockEntity blockEntity) {
    }
    
    @Override
    public void collectEntitiesInBox(final Entity entity, final BoundingBox box, final List list, final EntityPredicate predicate) {
    }
    
    @Override
    public void postProcess(final Entity entity) {
    }
    
    @Override
    public int getHeightAt(final int x, final int y, final int z) {
        return 0;
    }
    
    @Override
    public int getBiomeAt(final int x, final int z) {
        return 0;
    }
    
    @Override
    public boolean shouldRegenerate() {
        return true;
    }
    
    @Override
    public void onBlockChanged(final int x, final int y, final int z) {
    }
    
    public PlaceholderWorldGenerator(final World2 world, final int chunkX, final int chunkZ) {
        super(world, chunkX, chunkZ);
    }
    
    @Override
    public void collectEntities(final Class type, final BoundingBox box, final List list, final EntityPredicate predicate) {
    }
    
    @Override
    public void onEntityAdded(final Entity entity) {
    }
    
    @Override
    public Random createRandom(final long seed) {
        return new Random(this.world.getWorldTime() + this.chunkX * this.chunkX * 4987142 + this.chunkX * 5947611 + this.chunkZ * this.chunkZ * 4392871L + this.chunkZ * 389711 ^ seed);
    }
    
    @Override
    public void onLoad() {
    }
    
    @Override
    public boolean canPlaceAt(final int x, final int y, final int z, final BlockState kind, final int w) {
        return true;
    }
    
    @Override
    public void updateState() {
    }
    
    @Override
    public BlockEntity getBlockEntity(final int x, final int y, final int z) {
        return null;
    }
    
    @Override
    public BlockState getBlockKind(final int x, final int y, final int z) {
        return JavaKeywordConstants.AIR;
    }
    
    @Override
    public void tick() {
    }
    
    @Override
    public void onEntityTick(final Entity entity, final int w) {
    }
    
    @Override
    public boolean shouldGenerate(final boolean v) {
        return false;
    }
    
    @Override
    public void setBlockEntity(final int x, final int y, final int z, final BlockEntity blockEntity) {
    }
    
    @Override
    public int getLightLevel(final int x, final int y, final int z, final int w) {
        return 0;
    }
    
    @Override
    public void onChunkUnload() {
    }
    
    @Override
    public boolean isValidSpawn(final int x, final int y, final int z, final int w) {
        return false;
    }
    
    @Override
    public boolean isAtChunk(final int x, final int z) {
        if (x == this.chunkX && z == this.chunkZ) {
            return true;
        }
        return false;
    }
    
    @Override
    public int getBlockLightOpacity(final int x, final int y, final int z) {
        return 255;
    }
    
    @Override
    public boolean shouldSkyLight(final int x, final int y) {
        return true;
    }
    
    @Override
    public int getLightValue(final LightType blockTypeTag, final int x, final int y, final int z) {
        return 0;
    }
    
    @Override
    public boolean isOpaque(final int x, final int y, final int z) {
        return false;
    }
    
    static {
        EMPTY = "";
    }
}
