package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The world's named saved data: each piece loaded from its file in the save on first use and kept by name,
 * and the counters that hand out unique ids (the map numbers).
 */
public class DataStorage {
    private final WorldStorage saveHandler;
    private final Map loaded = new HashMap();
    private final Map idCounts = new HashMap();

    public DataStorage(WorldStorage saveHandler) {
        this.saveHandler = saveHandler;
    }

    public SavedData getOrLoad(Class dataClass, String name) {
        SavedData data = (SavedData) this.loaded.get(name);
        if (data != null) {
            return data;
        }
        if (this.saveHandler != null) {
            try {
                File file = this.saveHandler.getFile(name);
                if (file != null && file.exists()) {
                    data = (SavedData) dataClass.getConstructor(String.class).newInstance(name);
                    data.read(TagIO.readCompressedFile(file));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (data != null) {
            this.loaded.put(name, data);
        }
        return data;
    }

    public void register(String name, SavedData data) {
        this.loaded.put(name, data);
    }

    public int getUniqueId(String key) {
        Integer last = (Integer) this.idCounts.get(key);
        int id = last == null ? 0 : last.intValue() + 1;
        this.idCounts.put(key, Integer.valueOf(id));
        return id;
    }
}
