/*
 * Builds a crash report from an exception and a description, then adds a category holding one
 * detail. The report is saved into a folder that does not yet exist, and its text is checked.
 * Wrapping the report in GameException2 and converting back must return the same report. A second
 * save is refused, and getSavedFile still names the first file.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A crash report built from an error, with a section of its own, written once to its file. */
class DataCrashReportTest {
    @Test
    void theReportIsWrittenOnceWithCauseAndSections(@TempDir Path folder) throws Exception {
        CrashReport report = CrashReport.makeCrashReport(new IllegalStateException("boom"), "Ticking world");
        report.makeCategory("Block").addDetail("id", (Callable) () -> "7");
        // fromThrowable returns the report the exception carries rather than building one for
        // "again".
        assertSame(report, CrashReport.fromThrowable(new GameException2(report), "again"), "a reported crash keeps its report");

        Path file = folder.resolve("crash").resolve("report.txt");
        // The crash subfolder does not exist yet, so the save must create it to succeed.
        assertTrue(report.saveToFile(file.toFile()));
        String text = Files.readString(file);
        assertTrue(text.contains("Ticking world"));
        assertTrue(text.contains("java.lang.IllegalStateException: boom"));
        // The key "id" and the value "7" appear with nothing between them.
        assertTrue(text.contains("id7"));

        assertFalse(report.saveToFile(folder.resolve("second.txt").toFile()), "a report is saved once");
        assertEquals(file.toFile(), report.getSavedFile());
    }
}
