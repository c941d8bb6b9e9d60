/*
 * Chooses a chunk storage folder for each kind of dimension and waits for pending file writes when
 * the storage is closed. getSlot maps a SceneBackground dimension and an EndEffects dimension each
 * to its own subfolder of the save directory, creating that folder if needed, and any other
 * dimension to the directory itself. Each call returns a new RegionChunkCache over the chosen
 * folder.
 */
package unnamed;

import java.io.File;

public final class DirectoryStorage extends FileStore {
    private static final String emptyString = "";

    public DirectoryStorage(File file, String s, boolean flag) {
        super(file, s, flag);
    }

    @Override
    public Generator getSlot(DimensionEffects chunkstatealpha) {
        File file = this.getDirectory();
        if (chunkstatealpha instanceof SceneBackground) {
            File dimensionFolder = new File(file, DimensionFolders.decodeString(""));
            dimensionFolder.mkdirs();
            return new RegionChunkCache(dimensionFolder);
        } else if (chunkstatealpha instanceof EndEffects) {
            File dimensionFolder = new File(file, StorageStrings.decodeString(""));
            dimensionFolder.mkdirs();
            return new RegionChunkCache(dimensionFolder);
        } else {
            return new RegionChunkCache(file);
        }
    }

    @Override
    public void copyEntry(StatusReport info, CompoundTag tag) {
        // The version is set on info before the superclass copies the entry into tag, so the value
        // is already in place when that call runs.
        info.setSaveVersion(19133);
        super.copyEntry(info, tag);
    }

    @Override
    public void close() {
        try {
            FileIOThread.instance.waitForFinish();
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }

        // Region caches are cleared only after waitForFinish returns or its interrupt has been
        // reported.
        RegionFileCache.clear();
    }
}
