/*
 * Writes small packets into one netty-backed DataStream and reads them back in the same order. It
 * checks the values and that no bytes are left over. The time packet's flag changes how its second
 * value is written. The entity-data packet sends new entries on the first change, then only
 * changed entries, or all entries when asked.
 */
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
        // With the flag false, the second value goes out negated: 6000 is read back as -6000.
        new LongPairData(100L, 6000L, false).write(wire);
        // Zero cannot be told apart when negated, so a stopped clock at 0 is read back as -1.
        new LongPairData(100L, 0L, false).write(wire);
        // z = 70000 does not fit in 16 bits, so the round trip shows z travels wider than a short.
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
        // No bytes left means each write and its read agree on the size.
        assertEquals(0, wire.getBuffer().readableBytes());
    }

    @Test
    void entityDataPacketCarriesTheChangedEntriesOrAll() throws Exception {
        CompoundTag2 watched = new CompoundTag2(null);
        // Ids 0, 6, 17 and 31 hold a byte, a float, a string and a Point3D, covering the value
        // types the packet must carry.
        watched.putValue(0, (byte) 3);
        watched.putValue(6, 2.5F);
        watched.putValue(17, "Rex");
        watched.putValue(31, new Point3D(1, -2, 3));

        DataStream wire = new DataStream(Unpooled.buffer());
        watched.markChanged(0);
        // The first snapshot after entries are added sends all 4; the second, with nothing changed
        // since, sends none.
        new StateSnapshot(42, watched, false).write(wire);
        new StateSnapshot(42, watched, false).write(wire);
        watched.markChanged(31);
        new StateSnapshot(42, watched, false).write(wire);
        // Passing true sends all 4 entries even though nothing changed since the previous
        // snapshot.
        new StateSnapshot(42, watched, true).write(wire);

        int[] sizes = new int[4];
        Entry last = null;
        for (int i = 0; i < 4; i++) {
            StateSnapshot read = new StateSnapshot();
            read.read(wire);
            assertEquals(42, read.getCount());
            // A snapshot with nothing to send is read back with null items, counted here as 0.
            sizes[i] = read.getItems() == null ? 0 : read.getItems().size();
            if (i == 2) {
                last = (Entry) read.getItems().get(0);
            }
        }
        assertArrayEquals(new int[] {4, 0, 1, 4}, sizes, "new entries go with the first change, then only what changed, or all when asked");
        assertEquals(31, last.getId());
        assertEquals(new Point3D(1, -2, 3), last.getValue());
        assertEquals(0, wire.getBuffer().readableBytes());
        // Ids run 0 to 31, so 32 is refused.
        assertThrows(IllegalArgumentException.class, () -> watched.putValue(32, 1), "ids run 0-31");
        // Id 6 was already declared as a float, so declaring it again is refused.
        assertThrows(IllegalArgumentException.class, () -> watched.putValue(6, 1), "an id is declared once");
    }
}
