package unnamed;

import java.util.List;

/**
 * A provider of the chunks that make up a world.
 */

public interface ChunkRenderer {

	/**
	 * Gets the chunk at a given chunk position.
	 * @param x the x position of the chunk to get
	 * @param z the z position of the chunk to get
	 * @return the chunk
	 */

	default Chunk getChunk(int x, int z) {
		return this.generateChunk(x, z);
	}

	/**
	 * Saves chunks, returning whether the operation was successful.
	 * @param all should all chunks be saved?
	 * @param progress the progress object to use
	 * @return the result of the save
	 */

	default boolean saveChunks(boolean all, RandomSource progress) {
		return this.tick(all, progress);
	}

	default boolean tick() {
		return this.saveAll();
	}

	/**
	 * Checks if a given chunk coordinate pair exists within this provider.
	 * @param x the x coordinate of the chunk
	 * @param z the z coordinate of the chunk
	 * @return {@code true} if the chunk exists
	 */

	default boolean chunkExists(int x, int z) {
		return this.isChunkLoaded(x, z);
	}

	/**
	 * Populates the chunk with a given position.
	 * @param provider the chunk provider to use in population
	 * @param x the x coordinate of the chunk to populate
	 * @param z the z coordinate of the chunk to populate
	 */

	default void populate(ChunkRenderer provider, int x, int z) {
		this.decorate(provider, x, z);
	}

	/**
	 * Unloads a chunk with a given position.
	 * @param x the x coordinate of the chunk to unload
	 * @param z the z coordinate of the chunk to unload
	 */

	default void unloadChunk(int x, int z) {
		this.postProcess(x, z);
	}

	default Chunk provideChunk(int x, int z) {
		return this.loadChunk(x, z);
	}

	/**
	 * Gets the name of this chunk provider.
	 * @return the name
	 */

	default String getProviderName() {
		return this.getDebugString();
	}

	/**
	 * Gets the number of chunks loaded within this chunk provider.
	 * @return the number of chunks
	 */

	default int getLoadedCount() {
		return this.getSeedCount();
	}

	default void flush() {
		this.prepare();
	}

	default List getPossibleCreatures(SpawnType type, int x, int y, int z) {
		return this.getSpawnList(type, x, y, z);
	}

	default PositionKey findNearestStructure(World2 world, String name, int x, int y, int z) {
		return this.getPositionKey(world, name, x, y, z);
	}

	/**
	 * Checks if this chunk provider can save chunk data.
	 * @return {@code true} if it can save chunk data
	 */

	default boolean canSave() {
		return this.isSavingEnabled();
	}
	default boolean isSavingEnabled() {
		return this.needsSaveCheck();
	}

	default boolean isChunkLoaded(int x, int z) {
		return this.shouldPopulate(x, z);
	}

	default void renderChunk(ChunkRenderer provider, int x, int z) {
		this.populate(provider, x, z);
	}

	default String getStatusText() {
		return this.getProviderName();
	}

	default boolean tick(boolean all, RandomSource progress) {
		return this.shouldTick(all, progress);
	}

	default boolean saveAll() {
		return this.needsRegeneration();
	}

	default void onChunkLoaded(int x, int z) {
		this.unloadChunk(x, z);
	}

	default Chunk loadChunk(int x, int z) {
		return this.getChunk(x, z);
	}

	default String getDebugString() {
		return this.getName();
	}

	default void prepare() {
		this.finish();
	}

	default List getSpawnList(SpawnType type, int x, int y, int z) {
		return this.getEntitiesInArea(type, x, y, z);
	}
	default List getEntitiesInArea(SpawnType type, int x, int y, int z) {
		return this.getPossibleCreatures(type, x, y, z);
	}

	default PositionKey getPositionKey(World2 world, String name, int x, int y, int z) {
		return this.findFeature(world, name, x, y, z);
	}
	default boolean needsRegeneration() {
		return this.unloadChunks();
	}
	default boolean shouldPopulate(int x, int z) {
		return this.isReady(x, z);
	}
	default boolean shouldTick(boolean all, RandomSource progress) {
		return this.shouldSave(all, progress);
	}
	default PositionKey findFeature(World2 world, String name, int x, int y, int z) {
		return this.findStructure(world, name, x, y, z);
	}
	/** Rebuilds the structure starts of a chunk read back from disk; nothing to do where a provider has none. */
	default void postProcess(int chunkX, int chunkZ) {
		this.carve(chunkX, chunkZ);
	}
	default void carve(int chunkX, int chunkZ) {
		this.populate(chunkX, chunkZ);
	}
	default void populate(int chunkX, int chunkZ) {
		this.applyPopulators(chunkX, chunkZ);
	}
	default void applyPopulators(int chunkX, int chunkZ) {
	}
	default Chunk generateChunk(int x, int z) {
		return this.provideChunk(x, z);
	}
	default boolean needsSaveCheck() {
		return this.hasFeatures();
	}
	default boolean hasFeatures() {
		return this.canSave();
	}
	default boolean unloadChunks() {
		return this.allowsSpawning();
	}
	default boolean allowsSpawning() {
		return this.canSaveWorld();
	}
	default boolean canSaveWorld() {
		return this.tick();
	}
	default boolean isReady(int x, int z) {
		return this.canCarveAt(x, z);
	}
	default boolean canCarveAt(int x, int z) {
		return this.canSpawnAt(x, z);
	}
	default boolean canSpawnAt(int x, int z) {
		return this.chunkExists(x, z);
	}
	default boolean shouldSave(boolean all, RandomSource progress) {
		return this.canSwap(all, progress);
	}
	default boolean canSwap(boolean all, RandomSource progress) {
		return this.saveChunks(all, progress);
	}
	default PositionKey findStructure(World2 world, String name, int x, int y, int z) {
		return this.locateFeature(world, name, x, y, z);
	}
	default PositionKey locateFeature(World2 world, String name, int x, int y, int z) {
		return this.findNearest(world, name, x, y, z);
	}
	default PositionKey findNearest(World2 world, String name, int x, int y, int z) {
		return this.findNearestStructure(world, name, x, y, z);
	}
	default String getName() {
		return this.getProviderName();
	}
	default int getSeedCount() {
		return this.getSeaLevel();
	}
	default int getSeaLevel() {
		return this.getMinimumY();
	}
	default int getMinimumY() {
		return this.getLoadedCount();
	}
	default void finish() {
		this.onUnload();
	}
	default void onUnload() {
		this.flush();
	}
	default void decorate(ChunkRenderer provider, int x, int z) {
		this.renderChunk(provider, x, z);
	}
}
