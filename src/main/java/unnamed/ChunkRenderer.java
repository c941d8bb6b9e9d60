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

	Chunk getChunk(int x, int z);

	/**
	 * Saves chunks, returning whether the operation was successful.
	 * @param all should all chunks be saved?
	 * @param progress the progress object to use
	 * @return the result of the save
	 */

	boolean saveChunks(boolean all, RandomSource progress);

	boolean tick();

	/**
	 * Checks if a given chunk coordinate pair exists within this provider.
	 * @param x the x coordinate of the chunk
	 * @param z the z coordinate of the chunk
	 * @return {@code true} if the chunk exists
	 */

	boolean chunkExists(int x, int z);

	/**
	 * Populates the chunk with a given position.
	 * @param provider the chunk provider to use in population
	 * @param x the x coordinate of the chunk to populate
	 * @param z the z coordinate of the chunk to populate
	 */

	void populate(ChunkRenderer provider, int x, int z);

	/**
	 * Unloads a chunk with a given position.
	 * @param x the x coordinate of the chunk to unload
	 * @param z the z coordinate of the chunk to unload
	 */

	void unloadChunk(int x, int z);

	Chunk provideChunk(int x, int z);

	/**
	 * Gets the name of this chunk provider.
	 * @return the name
	 */

	String getProviderName();

	/**
	 * Gets the number of chunks loaded within this chunk provider.
	 * @return the number of chunks
	 */

	int getLoadedCount();

	void flush();

	List getPossibleCreatures(SpawnType type, int x, int y, int z);

	PositionKey findNearestStructure(World2 world, String name, int x, int y, int z);

	/**
	 * Checks if this chunk provider can save chunk data.
	 * @return {@code true} if it can save chunk data
	 */

	boolean canSave();
}
