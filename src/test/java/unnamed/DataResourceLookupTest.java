/*
 * Checks ResourceManager's static lookup. Names on the classpath are found without any added
 * source, and folders added with addSource are searched until removed. A found resource can be
 * opened as a stream or returned as a URL, while a name found nowhere throws instead of giving
 * null.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataResourceLookupTest {

    @Test
    void findsResourcesOnTheClasspathAndInAddedFolders(@TempDir Path folder) throws Exception {
        // The compiled ResourceManager class is on the test classpath, so it is found under this
        // backslash-separated name.
        assertTrue(ResourceManager.hasResource("unnamed\\ResourceManager.class"));

        Files.writeString(folder.resolve("level.txt"), "layout");
        FileResourceLoader source = new FileResourceLoader(folder.toFile());
        // Before addSource the file in the temporary folder is unknown, so the folder is searched
        // only once it is added.
        assertFalse(ResourceManager.hasResource("level.txt"));
        ResourceManager.addSource(source);
        try {
            try (InputStream stream = ResourceManager.getResourceStream("level.txt")) {
                assertEquals("layout", new String(stream.readAllBytes(), StandardCharsets.UTF_8));
            }
            // findResource gives the file's own URL inside the added folder.
            assertEquals(new File(folder.toFile(), "level.txt").toURI().toURL(), ResourceManager.findResource("level.txt"));
        } finally {
            // The source list is static, so removing the source here keeps the temporary folder
            // out of later tests.
            ResourceManager.removeSource(source);
        }
    }

    @Test
    void aMissingResourceIsAnError() {
        assertThrows(RuntimeException.class, () -> ResourceManager.getResourceStream("no/such/resource.txt"));
        assertThrows(RuntimeException.class, () -> ResourceManager.findResource("no/such/resource.txt"));
    }
}
