/*
 * Exercises crash-report sections. Details are added as Callables, and one that throws is written
 * as its exception's simple class name and message. Frames come either from the current call stack
 * through captureStackTrace or, through a CrashReport, from the error's own trace. Making a new
 * section trims from the previous one the frames the two share.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.Callable;
import org.junit.jupiter.api.Test;

/** A crash report section: key/value lines, a value that fails is recorded as its error, frames trimmed. */
class ItemsCrashSectionTest {
    @Test
    void failingValueIsRecordedAndFramesAreTrimmed() {
        StackTraceReport section = new StackTraceReport(null, "Block");
        section.addDetail("id", (Callable) () -> "7");
        // The throw never escapes to the test; the output below shows its class name and message
        // in place of a value.
        section.addDetail("name", (Callable) () -> { throw new IllegalStateException("gone"); });
        // The returned count is compared after the drop, so dropFrames(1) removes exactly one
        // frame.
        int frames = section.captureStackTrace(0);
        section.dropFrames(1);

        StringBuilder out = new StringBuilder();
        section.writeTo(out);

        assertTrue(out.toString().startsWith("Block"));
        assertTrue(out.toString().contains("id7"));
        assertTrue(out.toString().contains("nameIllegalStateExceptiongone"));
        assertEquals(frames - 1, section.getFrames().length);
        for (StackTraceElement frame : section.getFrames())
            assertNotEquals("failingValueIsRecordedAndFramesAreTrimmed", frame.getMethodName(), "the caller itself is left out");
    }

    @Test
    void aSectionTakesTheErrorsFrameForItsTopAndTheNextSectionTrimsWhatTheyShare() {
        // raise builds the error one call down, so trace[0] is raise and trace[1] is the line here
        // that called it.
        Throwable error = raise();
        CrashReport report = CrashReport.fromThrowable(error, "crash");
        StackTraceReport first = report.makeCategory("Block");

        assertEquals(error.getStackTrace()[1], first.getFrames()[0], "the line that called into the error");
        assertEquals(error.getStackTrace().length - 1, first.getFrames().length);
        StackTraceReport second = report.makeCategory("Entity");
        // Making the second section empties the first, since both cover the same frames, and the
        // second takes them all.
        assertEquals(0, first.getFrames().length);
        assertEquals(error.getStackTrace().length - 1, second.getFrames().length);

        StackTraceReport named = CrashReport.create(error, "crash").addCategory("Packet");
        assertEquals(error.getStackTrace()[1], named.getFrames()[0], "addCategory, as the packet sender calls it");
    }

    private static Throwable raise() {
        return new IllegalStateException();
    }
}
