/*
 * Exercises the ban list from start to finish. An entry is added, looked up without regard to
 * case, and written as one line in a temporary file. It is hidden while the list is disabled, then
 * removed with the file emptied. The list is switched back on before removal, so the final lookup
 * shows the removal and not the switch.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The server's ban list that the ban, pardon and ban-list commands edit. */
class CommandsBanListTest {
    @TempDir
    Path folder;

    @Test
    void bansByNameWhileEnabledAndKeepsTheFile() throws Exception {
        File file = folder.resolve("banned").toFile();
        ServerBanList list = new ServerBanList(file);
        BanEntry entry = new BanEntry("Steve");
        entry.setSource("Console");
        entry.setReason("griefing");

        list.addBan(entry);

        assertTrue(list.isBanned("steve"), "names are matched without case");
        assertFalse(list.isBanned("alex"));
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(1, lines.size());
        // The written line begins with the entry's name and ends with its reason; what lies
        // between is not checked.
        assertTrue(lines.get(0).startsWith("Steve") && lines.get(0).endsWith("griefing"));

        list.setEnabled(false);
        assertFalse(list.isBanned("Steve"), "a disabled list bans no one");

        list.setEnabled(true);
        list.remove("STEVE");
        assertFalse(list.isBanned("Steve"));
        // Removal rewrites the file, so an emptied list leaves no lines.
        assertTrue(Files.readAllLines(file.toPath()).isEmpty());
    }
}
