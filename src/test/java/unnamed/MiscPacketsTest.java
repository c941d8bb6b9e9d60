package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import org.junit.jupiter.api.Test;

/** The small packets of this part as the connection writes and reads them. */
class MiscPacketsTest {
    @Test
    void timeAndPositionPacketsCrossTheWire() throws Exception {
        DataStream wire = new DataStream(Unpooled.buffer());
        new LongPairData(100L, 6000L, true).write(wire);
        new LongPairData(100L, 6000L, false).write(wire);
        new LongPairData(100L, 0L, false).write(wire);
        new Coordinates(-3, 64, 70000).write(wire);

        long[] seconds = new long[3];
        for (int i = 0; i < 3; i++) {
            LongPairData time = new LongPairData();
            time.read(wire);
            assertEquals(100L, time.getFirst());
            seconds[i] = time.getSecond();
        }
        assertArrayEquals(new long[] {6000L, -6000L, -1L}, seconds, "a stopped clock travels negated, never as 0");

        Coordinates at = new Coordinates();
        at.read(wire);
        assertEquals(-3, at.getX());
        assertEquals(64, at.getY());
        assertEquals(70000, at.getZ());
        assertEquals(0, wire.getBuffer().readableBytes());
    }
}
