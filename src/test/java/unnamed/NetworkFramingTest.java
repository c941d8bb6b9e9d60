/*
 * Frames a 300-byte payload with VarIntLengthEncoder, then feeds it to VarIntFrameDecoder in two
 * pieces to show frames are only passed on whole. It also checks the three-byte limit on the
 * length from both directions.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.CorruptedFrameException;

import org.junit.jupiter.api.Test;

/** The connection's framing: a VarInt length before each packet on the way out, whole frames cut back out on the way in. */
class NetworkFramingTest {
    @Test
    void aFrameArrivingInPiecesComesOutWhole() {
        byte[] payload = new byte[300];
        payload[299] = 7;
        EmbeddedChannel out = new EmbeddedChannel(new VarIntLengthEncoder());
        out.writeOutbound(Unpooled.wrappedBuffer(payload));
        ByteBuf wire = out.readOutbound();
        // 300 is at least 128 and below 16384, so its VarInt takes two bytes: 302 in all.
        assertEquals(302, wire.readableBytes(), "300 takes a two-byte length");

        EmbeddedChannel in = new EmbeddedChannel(new VarIntFrameDecoder());
        // The first 100 bytes are a retained slice, so the rest of wire stays readable for the
        // second write.
        in.writeInbound(wire.readRetainedSlice(100));
        assertNull(in.readInbound(), "nothing until the whole frame is there");
        in.writeInbound(wire);
        ByteBuf frame = in.readInbound();
        assertEquals(300, frame.readableBytes());
        assertEquals(7, frame.getByte(299));
    }

    @Test
    void aLengthLongerThanThreeBytesIsACorruptFrameAndIsNeverWritten() {
        EmbeddedChannel in = new EmbeddedChannel(new VarIntFrameDecoder());
        // All three bytes have the continuation bit set, so a fourth length byte would be needed,
        // and the decoder refuses that.
        assertThrows(CorruptedFrameException.class,
                () -> in.writeInbound(Unpooled.wrappedBuffer(new byte[] {(byte) 0x80, (byte) 0x80, (byte) 0x80, 1})));
        // 1 << 21 = 2097152 is one past the largest three-byte VarInt, 2097151.
        ByteBuf twoMegabytes = Unpooled.buffer(1 << 21).writerIndex(1 << 21);
        assertThrows(IllegalArgumentException.class,
                () -> new VarIntLengthEncoder().encode(null, twoMegabytes, Unpooled.buffer()), "the length would need 4 bytes");
        // One byte less fits in three bytes, so the encoder accepts it.
        new VarIntLengthEncoder().encode(null, twoMegabytes.writerIndex((1 << 21) - 1), Unpooled.buffer());
    }
}
