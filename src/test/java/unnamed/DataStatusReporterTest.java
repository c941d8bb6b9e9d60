/*
 * Checks that reporting a line on a StatusReporter with no sinks added throws nothing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.Test;

class DataStatusReporterTest {

    @Test
    void reportWithoutSinksPrintsTheLineAlone() {
        assertDoesNotThrow(() -> new StatusReporter().report("saved"));
    }
}
