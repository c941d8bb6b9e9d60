/*
 * Round-trips named byte payloads, PluginMessagePacket and FireworkDataPacket, through a
 * DataStream. Both refuse a payload of 32767 bytes (Short.MAX_VALUE) or more when they are
 * constructed. FireworkDataPacket also carries a null payload and reads it back as null. Both can
 * also be built from a Netty buffer, taking only the bytes written into it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import org.junit.jupiter.api.Test;

/** A named byte payload (a plugin channel) as a book or command-block edit sends it to the server. */
class NetworkPayloadPacketTest {
    @Test
    void aNamedPayloadCrossesTheWireAndAnOversizedOneIsRefused() throws Exception {
        DataStream wire = new DataStream(Unpooled.buffer());
        new PluginMessagePacket("edit", new byte[] {7, 0, -1}).write(wire);

        PluginMessagePacket read = new PluginMessagePacket();
        read.read(wire);
        assertEquals("edit", read.getName());
        assertArrayEquals(new byte[] {7, 0, -1}, read.getData());

        // The size check runs in the constructor, so an oversized payload fails before anything is
        // written.
        assertThrows(IllegalArgumentException.class, () -> new PluginMessagePacket("edit", new byte[Short.MAX_VALUE]));
    }

    @Test
    void aBookEditPayloadMayBeEmptyAndIsRefusedFrom32767Bytes() throws Exception {
        DataStream wire = new DataStream(Unpooled.buffer());
        new FireworkDataPacket("book", (byte[]) null).write(wire);
        FireworkDataPacket read = new FireworkDataPacket();
        read.read(wire);
        assertEquals("book", read.getChannel());
        assertNull(read.getData());
        // A null payload round-trips as null and leaves no bytes behind, so its encoding holds no
        // data bytes.
        assertEquals(0, wire.getBuffer().readableBytes());
        // 32766 bytes is still accepted, so 32767 is the first refused size.
        new FireworkDataPacket("book", new byte[Short.MAX_VALUE - 1]);
        assertThrows(IllegalArgumentException.class, () -> new FireworkDataPacket("book", new byte[Short.MAX_VALUE]));
    }

    @Test
    void aPayloadFromABufferCarriesOnlyTheWrittenBytes() {
        ByteBuf written = Unpooled.buffer();
        written.writeInt(3);
        // writeInt stores 3 big-endian as 0,0,0,3. The same buffer feeds both constructors, and
        // the second still sees all four bytes, so the first does not leave them consumed.
        assertArrayEquals(new byte[] {0, 0, 0, 3}, new PluginMessagePacket("edit", written).getData());
        assertArrayEquals(new byte[] {0, 0, 0, 3}, new FireworkDataPacket("book", written).getData());
    }
}
