/*
 * Contract for producing a world's chunks: fetch a chunk by its x/z chunk coordinates, generate
 * its contents, and hooks for prepare, place and finish.
 */
package unnamed;

import java.io.IOException;

public interface Generator
{
    Chunk getChunk(final World2 world, final int chunkX, final int chunkZ) throws IOException;
    
    void prepare();
    
    void onPlace(final World2 world, final Chunk chunk);
    
    void finish();
    
    void generate(final World2 world, final Chunk chunk) throws DataException, IOException;
}
