/*
 * Points the console logger's static output stream at a byte buffer and logs through each Log
 * level. It then checks that every message and a cause's stack trace reach that stream.
 * ConsoleLogger.out is static and shared by every test, so it is put back after each one.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The console logger that Log writes through: date, tag and message, and stack traces. */
class CommandsConsoleLoggerTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @AfterEach
    void restore() {
        // Runs even when an assertion has failed, so later tests print to the real console again.
        ConsoleLogger.out = System.out;
    }

    @Test
    void logLinesAndTracesGoToTheConsole() {
        // The second argument turns on auto-flush, so the buffer holds what was printed before it
        // is read.
        ConsoleLogger.out = new PrintStream(printed, true);

        Log.info("world saved");
        Log.warn("no such chunk");
        Log.warn("lost connection", new IllegalStateException("timed out"));
        Log.error("disk full");

        String text = printed.toString();
        assertTrue(text.contains("world saved"));
        assertTrue(text.contains("no such chunk"), "a warning without a cause is printed too");
        assertTrue(text.contains("lost connection"));
        assertTrue(text.contains("IllegalStateException: timed out"), "the cause's stack trace follows");
        assertTrue(text.contains("disk full"), "an error without a cause is printed too");
    }
}
