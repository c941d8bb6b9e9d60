package unnamed;

import java.io.File;

public interface WorldStorage
{
    void saveChunk(StatusReport report);
    
    Region getRegion();
    
    void writeChunkData(StatusReport report, CompoundTag tag);
    
    File getDirectory();
    
    void flush() throws DataException;
    
    Generator getSlot(SlotKey key);
    
    void close();
    
    String getName();
    
    StatusReport getHeader();
    
    File getFile(String name);
}
