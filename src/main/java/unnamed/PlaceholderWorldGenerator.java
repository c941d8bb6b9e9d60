/*
 * Chunk that behaves as permanently empty: every block reads as air, with metadata, height and
 * light 0 and opacity 255. All block, entity and tile-entity writes do nothing. It reports itself
 * empty, never asks to be saved and returns no tile entity. Only isAtChunk and getRandomWithSeed
 * use the chunk's coordinates.
 */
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
    public void setLightValue(final LightType blockTypeTag, final int cx, final int cz, int count, final int h) {
    }
    
    @Override
    public void addTileEntity(final BlockEntity blockEntity) {
    }
    
    /**
     * Entity queries leave the supplied list unchanged.
     */
    @Override
    public void getEntitiesWithinAABBExcludingEntity(final Entity entity, final BoundingBox box, final List list, final EntityFilter predicate) {
    }
    
    @Override
    public void onChunkLoad(final Entity entity) {
    }
    
    @Override
    public int getBlockMetadata(final int x, final int y, final int z) {
        return 0;
    }
    
    @Override
    public int getHeightValue(final int x, final int z) {
        return 0;
    }
    
    @Override
    public boolean isEmptyChunk() {
        return true;
    }
    
    @Override
    public void removeTileEntity(final int x, final int y, final int z) {
    }
    
    public PlaceholderWorldGenerator(final World2 world, final int chunkX, final int chunkZ) {
        super(world, chunkX, chunkZ);
    }
    
    @Override
    public void getEntitiesOfType(final Class type, final BoundingBox box, final List list, final EntityFilter predicate) {
    }
    
    @Override
    public void addEntityToChunkByEntity(final Entity entity) {
    }
    
    @Override
    public Random getRandomWithSeed(final long seed) {
        // The + terms are summed before the XOR, so seed flips bits of the whole sum. With time T,
        // chunkX 1 and chunkZ 0, the base is T + 10934753. The chunkX terms and chunkZ * 389711
        // are computed in int and can wrap before joining the long sum, while the L suffix makes
        // the squared chunkZ term long. Because world time is part of the sum, the same chunk and
        // seed give a different sequence at a different time.
        return new Random(this.world.getWorldTime() + this.chunkX * this.chunkX * 4987142 + this.chunkX * 5947611 + this.chunkZ * this.chunkZ * 4392871L + this.chunkZ * 389711 ^ seed);
    }
    
    @Override
    public void unloadEntities() {
    }
    
    @Override
    public boolean setBlockState(final int x, final int y, final int z, final Block kind, final int w) {
        // Block placement reports success even though nothing is stored, whereas setBlockData
        // reports failure.
        return true;
    }
    
    @Override
    public void generateHeightMap() {
    }
    
    @Override
    public BlockEntity getTileEntity(final int x, final int y, final int z) {
        return null;
    }
    
    @Override
    public BlockState getBlockAt(final int x, final int y, final int z) {
        return JavaKeywordConstants.AIR;
    }
    
    @Override
    public void generateSkylightMap() {
    }
    
    @Override
    public void removeEntityFromChunk(final Entity entity, final int w) {
    }
    
    @Override
    public boolean shouldSave(final boolean v) {
        return false;
    }
    
    @Override
    public void addEntityToChunk(final int x, final int y, final int z, final BlockEntity blockEntity) {
    }
    
    @Override
    public int getLightSubtracted(final int x, final int y, final int z, final int w) {
        return 0;
    }
    
    @Override
    public void onChunkUnload() {
    }
    
    @Override
    public boolean setBlockData(final int x, final int y, final int z, final int w) {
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
    public int getLightOpacityAt(final int x, final int y, final int z) {
        return 255;
    }
    
    @Override
    public boolean isEmptyBetween(final int x, final int y) {
        return true;
    }
    
    @Override
    public int getSavedLightValue(final LightType blockTypeTag, final int x, final int y, final int z) {
        return 0;
    }
    
    @Override
    public boolean isAboveHeightMap(final int x, final int y, final int z) {
        return false;
    }
    
    static {
        EMPTY = "";
    }
}
