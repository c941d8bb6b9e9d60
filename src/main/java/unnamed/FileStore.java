/*
 * Keeps a named store on disk under parentDir/name: per-player compressed tag files in a region
 * subdirectory, a header file with a rotated second copy, and a session file. The constructor
 * creates the directories and writes a session id taken from the clock; flush reads that id back
 * and throws DataException if a different value is there, so a second store opened on the same
 * directory makes the first one fail. saveChunk and copyEntry write the header into a fresh file,
 * then rotate the current file into the backup name and the fresh file into the current name;
 * getHeader reads one header file and falls back to another.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileStore implements WorldStorage, ResourceSource {
    private static final Logger logger = LogManager.getLogger();
    private static final String EMPTY = "";
    private final File rootDir;
    private final File regionDir;
    private final File backupDir;
    /**
     * Fixed when this store is created and written to disk by the constructor, so flush can tell
     * whether another store has claimed the directory since.
     */
    private final long sessionId = GameServer.currentTimeMillis();
    private final String name;

    /**
     * A missing file and an unreadable file both give null; only the read failure logs a warning.
     */
    public CompoundTag load(String fileName) {
        try {
            File file = new File(this.regionDir, fileName + StorageText.decode(""));
            if (!file.exists()) {
                return null;
            }
            return TagIO.readCompressed(new FileInputStream(file));
        } catch (Exception e) {
            logger.warn(StorageStrings.decode("") + fileName);
            return null;
        }
    }

    @Override
    public CompoundTag load(PlayerEntity player) {
        // The player's state is updated only when a tag was found, and the tag is returned so the
        // caller can tell whether data existed.
        CompoundTag tag = this.load(player.getName());
        if (tag != null) {
            player.readNbt(tag);
        }

        return tag;
    }

    @Override
    public StatusReport getHeader() {
        File file = new File(this.rootDir, StorageStrings.decode(""));
        if (file.exists()) {
            try {
                CompoundTag root = TagIO.readCompressed(new FileInputStream(file));
                // The report wraps a compound nested under a key inside the file's root tag,
                // matching how saveChunk and copyEntry write it.
                return new StatusReport(root.getCompound(StorageText.decode("")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Fall back to the second copy when the first one is missing or unreadable
        file = new File(this.rootDir, StorageStrings.decode(""));
        if (file.exists()) {
            try {
                CompoundTag root = TagIO.readCompressed(new FileInputStream(file));
                return new StatusReport(root.getCompound(StorageText.decode("")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached when neither header file exists or both fail to read.
        return null;
    }

    @Override
    public void saveChunk(StatusReport report) {
        CompoundTag data = report.getTag();
        CompoundTag root = new CompoundTag();
        root.setTag(StorageText.decode(""), data);

        try {
            // Write a new file, then rotate the current file into the backup slot
            File newFile = new File(this.rootDir, StorageStrings.decode(""));
            File backupFile = new File(this.rootDir, StorageText.decode(""));
            File currentFile = new File(this.rootDir, StorageStrings.decode(""));
            // The new file is written completely before any rename, so an exception here leaves
            // the current and backup files untouched.
            TagIO.writeCompressed(root, new FileOutputStream(newFile));
            if (backupFile.exists()) {
                backupFile.delete();
            }

            // The results of renameTo are ignored; the exists checks that follow delete any
            // leftover so the next rename target is free.
            currentFile.renameTo(backupFile);
            if (currentFile.exists()) {
                currentFile.delete();
            }

            newFile.renameTo(currentFile);
            if (newFile.exists()) {
                newFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void copyEntry(StatusReport report, CompoundTag playerTag) {
        // Same write-and-rotate sequence as saveChunk, but the stored compound is built from the
        // report together with the given player tag.
        CompoundTag data = report.createTag(playerTag);
        CompoundTag root = new CompoundTag();
        root.setTag(StorageStrings.decode(""), data);

        try {
            // Write a new file, then rotate the current file into the backup slot
            File newFile = new File(this.rootDir, StorageText.decode(""));
            File backupFile = new File(this.rootDir, StorageStrings.decode(""));
            File currentFile = new File(this.rootDir, StorageText.decode(""));
            TagIO.writeCompressed(root, new FileOutputStream(newFile));
            if (backupFile.exists()) {
                backupFile.delete();
            }

            currentFile.renameTo(backupFile);
            if (currentFile.exists()) {
                currentFile.delete();
            }

            newFile.renameTo(currentFile);
            if (newFile.exists()) {
                newFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void register(PlayerEntity player) {
        try {
            CompoundTag tag = new CompoundTag();
            player.writeNbt(tag);
            // Player data goes to a temporary file first, so a failed write does not touch the
            // existing data file.
            File tempFile = new File(this.regionDir, player.getName() + StorageStrings.decode(""));
            File dataFile = new File(this.regionDir, player.getName() + StorageText.decode(""));
            TagIO.writeCompressed(tag, new FileOutputStream(tempFile));
            // The old file is removed first because File.renameTo may not replace an existing
            // target on every platform.
            if (dataFile.exists()) {
                dataFile.delete();
            }

            tempFile.renameTo(dataFile);
        } catch (Exception e) {
            logger.warn(StorageStrings.decode("") + player.getName());
        }

    }

    @Override
    public void close() {}

    @Override
    public File getDirectory() {
        return this.rootDir;
    }

    /**
     * Any I/O failure is turned into a RuntimeException, so the constructor fails rather than
     * leaving a store without a session file.
     */
    private void writeSessionId() {
        try {
            File file = new File(this.rootDir, StorageText.decode(""));
            DataOutputStream stream = new DataOutputStream(new FileOutputStream(file));

            try {
                stream.writeLong(this.sessionId);
            } finally {
                // Closed in finally so the file handle is released even when the write throws.
                stream.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(StorageStrings.decode(""));
        }
    }

    // Fails when another instance has written its own session id since this one started
    @Override
    public void flush() throws DataException {
        // The session file is read fresh on every call, so a change made by another store after
        // construction is seen.
        try {
            File file = new File(this.rootDir, StorageText.decode(""));
            DataInputStream stream = new DataInputStream(new FileInputStream(file));

            try {
                if (stream.readLong() != this.sessionId) {
                    throw new DataException(StorageStrings.decode(""));
                }
            } finally {
                stream.close();
            }

        } catch (IOException e) {
            // A missing or unreadable session file is reported as the same DataException type as a
            // mismatched id.
            throw new DataException(StorageText.decode(""));
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public File getFile(String fileName) {
        // Resolves names in backupDir, not regionDir, appending a fixed suffix.
        return new File(this.backupDir, fileName + StorageStrings.decode(""));
    }

    @Override
    public String[] getNames() {
        // File.list gives null when the directory does not exist, as it may when createRegionDir
        // was false, or cannot be read; an empty array is returned instead.
        String[] names = this.regionDir.list();
        if (names == null) {
            return new String[0];
        }

        for(int i = 0; i < names.length; ++i) {
            if (names[i].endsWith(StorageStrings.decode(""))) {
                // Names ending with the suffix lose their last four characters; other names are
                // returned unchanged.
                names[i] = names[i].substring(0, names[i].length() - 4);
            }
        }

        return names;
    }

    @Override
    public ResourceSource getRegion() {
        return this;
    }

    @Override
    public Generator getSlot(DimensionEffects effects) {
        // This store supplies no generator, so every call throws.
        throw new RuntimeException(StorageText.decode(""));
    }

    /**
     * The root and backup directories are always created, the region directory only when
     * requested; the session id is written last, after the directories exist.
     */
    public FileStore(File parentDir, String name, boolean createRegionDir) {
        this.rootDir = new File(parentDir, name);
        this.rootDir.mkdirs();
        this.regionDir = new File(this.rootDir, StorageText.decode(""));
        this.backupDir = new File(this.rootDir, StorageStrings.decode(""));
        this.backupDir.mkdirs();
        this.name = name;
        if (createRegionDir) {
            this.regionDir.mkdirs();
        }

        this.writeSessionId();
    }
}
