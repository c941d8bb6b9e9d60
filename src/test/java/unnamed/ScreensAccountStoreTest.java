package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The alternate-account list that AccountScreen and ServerEditScreen keep: saved, read back, passwords masked.
class ScreensAccountStoreTest {

    @Test
    void accountsSurviveASaveAndPasswordsShowMasked(@TempDir Path dir) {
        EntryStore.file = dir.resolve("accounts.txt").toFile();
        EntryStore.entries.clear();
        EntryStore.entries.add(new TextComponent("alex", "secret"));
        EntryStore.entries.add(new TextComponent("sam"));
        EntryStore.saveToFile();

        EntryStore.loadFromFile();
        assertEquals(List.of(new TextComponent("alex", "secret"), new TextComponent("sam")), EntryStore.entries);
        assertFalse(((TextComponent) EntryStore.entries.get(1)).hasExtra());
        assertEquals("******", EntryStore.normalize("secret"));
    }
}
