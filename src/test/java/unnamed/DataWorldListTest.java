/*
 * Lays out a save folder with a nested region file and a header inside a JUnit temporary
 * directory, then deletes that save through FileSaveStorage.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The world list's delete (FileSaveStorage), as the world-list screen calls it. Reading a save's header stops on
 * its hidden file name (`new File(file2, DistanceComparator2.decrypt(""))`, FileSaveStorage:92).
 */
class DataWorldListTest {
    @Test
    void aSaveIsDeletedWithAllItHoldsAndAMissingSaveCountsAsDeleted(@TempDir Path saves) throws Exception {
        FileSaveStorage storage = new FileSaveStorage(saves.toFile());
        Files.createDirectories(saves.resolve("world").resolve("region"));
        Files.writeString(saves.resolve("world").resolve("region").resolve("r.0.0.mca"), "chunks");
        Files.writeString(saves.resolve("world").resolve("level.dat"), "header");
        // isRegistered sees the save laid out above before anything is deleted.
        assertTrue(storage.isRegistered("world"));
        // unregister deletes the whole folder, including the subfolder and both files, and returns
        // true.
        assertTrue(storage.unregister("world"));
        assertFalse(Files.exists(saves.resolve("world")));
        assertFalse(storage.isRegistered("world"));
        // A second delete also returns true, so deleting a save that no longer exists counts as
        // success and the call can be repeated.
        assertTrue(storage.unregister("world"));
    }
}
