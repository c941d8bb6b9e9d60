/*
 * Keeps one shared, static cache of open RegionFile objects, keyed by file path. A chunk
 * coordinate picks its region file with >> 5 and its slot inside that file with & 31; for example,
 * chunkX 37 gives region 1 and slot 5, and chunkX -1 gives region -1 and slot 31. The stream
 * getters go through getRegionFile, which is synchronized along with closeAll, so lookups and
 * closing are serialized on the class.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class RegionFileCache {
    /**
     * Both stream getters hand the chunk's local 0 to 31 coordinates to the cached region file.
     * They are not synchronized themselves and depend on getRegionFile for locking.
     */
    private static final String emptyString = "";    public static DataInputStream getInputStream(File dir, int chunkX, int chunkZ) {
        return getRegionFile(dir, chunkX, chunkZ).getChunkInputStream(chunkX & 31, chunkZ & 31);
    }

    public static DataOutputStream getOutputStream(File dir, int chunkX, int chunkZ) {
        return getRegionFile(dir, chunkX, chunkZ).getChunkOutputStream(chunkX & 31, chunkZ & 31);
    }

    public static synchronized RegionFile getRegionFile(File dir, int chunkX, int chunkZ) {
        File regionDir = new File(dir, RegionPaths.decodeText(""));
        File regionFile =
            new File(
                regionDir,
                new StringBuilder()
                    .insert(0, RegionNames.decodeString(""))
                    .append(chunkX >> 5)
                    .append(RegionPaths.decodeText(""))
                    .append(chunkZ >> 5)
                    .append(RegionNames.decodeString(""))
                    .toString());

        // The File path is the cache key, so two calls that build the same path get the same
        // RegionFile.
        RegionFile cached = (RegionFile) cache.get(regionFile);
        if (cached != null) {
            return cached;
        } else {
            if (!regionDir.exists()) {
                regionDir.mkdirs();
            }
            // When 256 files are open, every cached file is closed and the cache is emptied before
            // the new one is added, so callers must not hold on to a RegionFile across calls.
            if (cache.size() >= 256) {
                closeAll();
            }

            RegionFile newRegion = new RegionFile(regionFile);
            cache.put(regionFile, newRegion);
            return newRegion;
        }
    }

    public static void clear() {
        closeAll();
    }

    /**
     * An IOException while closing one file is printed and the loop goes on with the rest; the
     * cache is cleared afterwards in every case.
     */
    public static synchronized void closeAll() {
        Iterator iterator = cache.values().iterator();

        while (iterator.hasNext()) {
            RegionFile regionFile = (RegionFile) iterator.next();

            try {
                if (regionFile != null) {
                    regionFile.close2();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        cache.clear();
    }    private static final Map cache = new HashMap();
}
