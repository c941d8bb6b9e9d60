/*
 * Keeps each save as a subdirectory of one root directory, which it creates on construction if
 * missing. Reads a save's status from a compressed tag file inside that subdirectory and falls
 * back to a second file when the first is missing or unreadable. setProperty rewrites only the
 * first file. Listing probes five fixed slot names and skips empty slots. Deletion clears the
 * directory's contents in up to five retried passes before removing the directory itself.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileSaveStorage implements ResourceStore {
    private static final Logger logger;
    /**
     * Both this and saveDir are set to the constructor's directory, and every lookup below
     * resolves names against this one.
     */
    public final File rootDir;
    public final File saveDir;
    private static final String emptyKey;

    static {
        emptyKey = "";
        logger = LogManager.getLogger();
    }

    /**
     * Deletes every entry of the array, emptying directories before deleting them, because
     * File.delete fails on a non-empty directory. It stops and returns false at the first failure,
     * so later entries stay untouched. An empty array returns true. Only the array's contents are
     * deleted, so the caller must remove the parent directory itself.
     */
    public static boolean deleteRecursively(File[] arrfile) {
        int n = 0;
        while (n < arrfile.length) {
            File file = arrfile[n];
            logger.debug(new StringBuilder().insert(0, TagIO.decodeString("")).append(file).toString());
            if (file.isDirectory() && !FileSaveStorage.deleteRecursively(file.listFiles())) {
                logger.warn(new StringBuilder().insert(0, DistanceComparator2.decrypt("")).append(file).toString());
                return false;
            }
            if (!file.delete()) {
                logger.warn(new StringBuilder().insert(0, TagIO.decodeString("")).append(file).toString());
                return false;
            }
            ++n;
        }
        return true;
    }

    @Override
    public boolean unregister(String string) {
        File file;
        // A save that does not exist counts as already removed.
        if (!(file = new File(this.rootDir, string)).exists()) {
            return true;
        }
        logger.info(new StringBuilder().insert(0, DistanceComparator2.decrypt("")).append(string).toString());
        // Attempt counter, from 1 to 5.
        int n = 1;
        do {
            File file2;
            if (n <= 5) {
                logger.info(new StringBuilder().insert(0, TagIO.decodeString("")).append(n).append(DistanceComparator2.decrypt("")).toString());
                if (!FileSaveStorage.deleteRecursively(file.listFiles())) {
                    logger.warn(TagIO.decodeString(""));
                    // Waits 500 ms between failed passes but not after the fifth. An interrupt
                    // only cuts the wait short and is swallowed.
                    if (n < 5) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException interruptedException) {
                        }
                    }
                    ++n;
                    continue;
                }
                file2 = file;
            } else {
                file2 = file;
            }
            // Reached once a pass has emptied the directory or the attempts have run out; the
            // boolean from File.delete is the method's result.
            return file2.delete();
        } while (true);
    }

    @Override
    public boolean register(String string, RandomSource resourceEntry) {
        // Always reports failure; nothing is written.
        return false;
    }

    /**
     * The result of mkdirs is not checked, so construction still succeeds if the directory could
     * not be made.
     */
    public FileSaveStorage(File file) {
        if (!file.exists()) {
            file.mkdirs();
        }
        this.rootDir = file;
        this.saveDir = file;
    }

    @Override
    public StatusReport getEntry(String string) {
        File file;
        File file2;
        // Returns null when the save's subdirectory does not exist.
        if (!(file2 = new File(this.rootDir, string)).exists()) {
            return null;
        }
        if ((file = new File(file2, DistanceComparator2.decrypt(""))).exists()) {
            try {
                CompoundTag compoundTag = TagIO.readCompressed(new FileInputStream(file));
                CompoundTag compoundTag2 = compoundTag;
                CompoundTag compoundTag3 = compoundTag2.getCompound(TagIO.decodeString(""));
                return new StatusReport(compoundTag3);
            } catch (Exception exception) {
                logger.error(new StringBuilder().insert(0, DistanceComparator2.decrypt("")).append(file).toString(), (Throwable)exception);
            }
        }
        // Second file, tried when the first is absent or failed. If both fail the method returns
        // null.
        if ((file = new File(file2, TagIO.decodeString(""))).exists()) {
            try {
                CompoundTag compoundTag = TagIO.readCompressed(new FileInputStream(file));
                CompoundTag compoundTag4 = compoundTag;
                CompoundTag compoundTag5 = compoundTag4.getCompound(DistanceComparator2.decrypt(""));
                return new StatusReport(compoundTag5);
            } catch (Exception exception) {
                logger.error(new StringBuilder().insert(0, TagIO.decodeString("")).append(file).toString(), (Throwable)exception);
            }
        }
        return null;
    }

    @Override
    public List listEntries() throws EncodedTextException {
        ArrayList arrayList = new ArrayList();
        int n = 0;
        while (n < 5) {
            // Slot names are the prefix constant followed by 1 through 5. Missing or unreadable
            // slots are skipped, so the list holds zero to five summaries in slot order.
            String string = new StringBuilder().insert(0, FileSaveStorage.emptyKey).append(n + 1).toString();
            StatusReport statusReport = this.getEntry(string);
            if (statusReport != null) {
                arrayList.add(new SaveSummary(string, "", statusReport.getTimeA(), statusReport.getDuration(), statusReport.getKind(), false, statusReport.isVisible(), statusReport.isFlagged()));
            }
            ++n;
        }
        return arrayList;
    }

    @Override
    public WorldStorage createSave(String string, boolean bl) {
        // Passes the root directory and the caller's name and flag straight to FileStore; nothing
        // is checked or created here.
        return new FileStore(this.rootDir, string, bl);
    }

    @Override
    public void setProperty(String string, String string2) {
        File file;
        File file2;
        // Acts only when both the subdirectory and its first tag file exist; otherwise the call
        // does nothing, and the fallback file is never updated.
        if ((file2 = new File(this.rootDir, string)).exists() && (file = new File(file2, DistanceComparator2.decrypt(""))).exists()) {
            try {
                CompoundTag compoundTag = TagIO.readCompressed(new FileInputStream(file));
                CompoundTag compoundTag2 = compoundTag;
                compoundTag.getCompound(TagIO.decodeString("")).setString(DistanceComparator2.decrypt(""), string2);
                // Rewrites the whole tag back to the file it was read from, with one string in the
                // nested compound replaced by the new value.
                TagIO.writeCompressed(compoundTag, new FileOutputStream(file));
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
    }

    @Override
    public boolean isRegistered(String string) {
        // True only for an existing directory, so a plain file with the same name does not count.
        return new File(this.rootDir, string).isDirectory();
    }

    @Override
    public void clearAll() {
    }

    @Override
    public boolean isDirectory2(String string) {
        return false;
    }
}
