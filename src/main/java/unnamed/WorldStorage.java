/*
 * Storage of a saved world: chunk saving, header, directory and named files, region source and
 * per-dimension generators, with flush and close. The three default write methods only forward:
 * writeChunkData to copyEntry to save and back to writeChunkData.
 */
package unnamed;

import java.io.File;

public interface WorldStorage
{
    void saveChunk(StatusReport report);
    
    ResourceSource getRegion();
    
    default void writeChunkData(StatusReport report, CompoundTag tag) { copyEntry(report, tag); }
    
    File getDirectory();
    
    void flush() throws DataException;
    
    Generator getSlot(DimensionEffects key);
    
    void close();
    
    String getName();
    
    StatusReport getHeader();
    
    File getFile(String name);

    default void copyEntry(StatusReport report, CompoundTag tag) {
        save(report, tag);
    }

    default void save(StatusReport report, CompoundTag tag) {
        writeChunkData(report, tag);
    }
}
