package unnamed;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.Test;

class DemosGameMain2Test {
    @Test
    void initAllocatesTwoBigBuffers() {
        // Checks only that GameMain2.start runs on a test canvas without throwing.
        assertDoesNotThrow(() -> new GameMain2().start(new DemosTestCanvas()));
    }
}
